#!/bin/bash
# Fetches aars.txt's AARs (and .jar jars) into target/classes, and links their resources with ours.
set -e
res=(); packages=()
mkdir -p target/aar target/classes target/generated-sources/r
while read -r g v artifacts; do for a in $artifacts; do
  t=aar; [ ${a%.jar} = $a ] || { a=${a%.jar}; t=jar; }
  f=~/.m2/repository/${g//.//}/$a/$v/$a-$v.$t d=target/aar/$a
  [ -f $f ] || mvn -q dependency:get -Dartifact=$g:$a:$v:$t -Dtransitive=false
  [ -d $d ] || { unzip -qo $f -d $d; [ $t = jar ] || f=$d/classes.jar; unzip -qo $f -d target/classes; }
  [ ! -d $d/res ] || { res+=(-S $d/res); packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)); }
done; done < aars.txt
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages $(IFS=:; echo "${packages[*]}") -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
