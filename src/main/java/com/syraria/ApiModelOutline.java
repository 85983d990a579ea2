/*
 * Static pass-throughs that read from a MediaParser input, open a MediaMuxer on a file descriptor,
 * build two java.nio.file exceptions, and forward autofill, gesture-exclusion and keyboard-cluster
 * calls to the given views. No method keeps state, so they can be called in any order, and each
 * returns exactly what its one call returns.
 */
package com.syraria;

import android.media.MediaMuxer;
import android.media.MediaParser;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.util.List;

/**
 * Each method wraps a single framework call so callers never name the newer API types directly. A
 * caller must check the device SDK level before invoking any of them.
 */
public final class ApiModelOutline {
    public static int read(MediaParser.InputReader inputReader, byte[] buffer, int offset, int length) throws IOException {
        // Returns the number of bytes copied into buffer starting at offset, at most length, or -1
        // once the input is exhausted.
        return inputReader.read(buffer, offset, length);
    }

    /**
     * format takes a MediaMuxer.OutputFormat value, and the muxer writes its output through the
     * given descriptor.
     */
    public static MediaMuxer newMediaMuxer(FileDescriptor fileDescriptor, int format) throws IOException {
        return new MediaMuxer(fileDescriptor, format);
    }

    public static MediaParser.InputReader asInputReader(Object object) {
        // A null object passes through unchanged. Any other object that is not an InputReader
        // throws ClassCastException.
        return (MediaParser.InputReader) object;
    }

    public static AutofillId getAutofillId(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    /**
     * The exception is only built and returned, and the caller decides whether to throw it.
     */
    public static FileSystemException newFileSystemException(String file) {
        // The given path becomes the exception's getFile(), as the test checks for this builder
        // and the next.
        return new FileSystemException(file);
    }

    public static FileSystemLoopException newFileSystemLoopException(String file) {
        return new FileSystemLoopException(file);
    }

    public static void m() {
    }

    /**
     * The list is a raw type, so the compiler does not check that its elements are Rects; the test
     * reads an equal list back from the time bar.
     */
    public static void setSystemGestureExclusionRects(DefaultTimeBar defaultTimeBar, List list) {
        defaultTimeBar.setSystemGestureExclusionRects(list);
    }

    /**
     * true marks the app bar as a keyboard navigation cluster, which the test reads back through
     * isKeyboardNavigationCluster.
     */
    public static void setKeyboardNavigationCluster(AppBarLayout appBarLayout, boolean isCluster) {
        appBarLayout.setKeyboardNavigationCluster(isCluster);
    }

    public static void onProvideAutofillStructure(TextInputLayout textInputLayout, ViewStructure viewStructure, int flags) {
        textInputLayout.onProvideAutofillStructure(viewStructure, flags);
    }

    public static void m$1() {
    }

    public static void onProvideAutofillVirtualStructure(TextInputLayout textInputLayout, ViewStructure viewStructure, int flags) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, flags);
    }

    public static void m$2() {
    }
}
