/*
 * Holds empty Optional constants for adapter constructors that take an optional listener; passing
 * one means no listener is ever called.
 */
package com.dorlatra.json.adapter;

import com.google.common.base.Optional;

public class JsonAdapters {

    //convenience constants
    public static final Optional ABSENT = Optional.absent();
    /**
     * Every constant holds an empty Optional whatever its name, so any of them behaves the same
     * wherever another is expected.
     */
    public static final Optional ABSENT_OBJECT_LISTENER = Optional.absent();
    public static final Optional ABSENT_OBJECT_LIST_LISTENER = Optional.absent();
    public static final Optional ABSENT_MAP_LISTENER = Optional.absent();
    public static final Optional ABSENT_MAP_ENTRY_LISTENER = Optional.absent();
    public static final Optional ABSENT_STRING_LIST_LISTENER = Optional.absent();
    /**
     * IntegerAdapter passes this as its listener, so integers it reads reach no ValueListener.
     */
    public static final Optional ABSENT_INTEGER = Optional.absent();
    /**
     * Used the same way by LongAdapter.
     */
    public static final Optional ABSENT_LONG = Optional.absent();
    public static final Optional ABSENT_I = Optional.absent();
    public static final Optional ABSENT_J = Optional.absent();
    /**
     * Used the same way by StringAdapter.
     */
    public static final Optional ABSENT_STRING = Optional.absent();
    public static final Optional ABSENT_L = Optional.absent();
    public static final Optional ABSENT_M = Optional.absent();
    public static final Optional ABSENT_N = Optional.absent();
    public static final Optional ABSENT_O = Optional.absent();
    public static final Optional ABSENT_P = Optional.absent();

}
