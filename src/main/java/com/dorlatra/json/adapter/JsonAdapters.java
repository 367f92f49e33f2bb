package com.dorlatra.json.adapter;

import com.google.common.base.Optional;

/**
 * Every constant is absent. They differ only by name and are passed where an adapter takes no
 * listener.
 */
public class JsonAdapters {

    //convenience constants
    public static final Optional ABSENT_A = Optional.absent();
    public static final Optional ABSENT_B = Optional.absent();
    public static final Optional ABSENT_C = Optional.absent();
    public static final Optional ABSENT_D = Optional.absent();
    public static final Optional ABSENT_E = Optional.absent();
    public static final Optional ABSENT_F = Optional.absent();
    public static final Optional ABSENT_INTEGER = Optional.absent();
    public static final Optional ABSENT_LONG = Optional.absent();
    public static final Optional ABSENT_I = Optional.absent();
    public static final Optional ABSENT_J = Optional.absent();
    public static final Optional ABSENT_STRING = Optional.absent();
    public static final Optional ABSENT_L = Optional.absent();
    public static final Optional ABSENT_M = Optional.absent();
    public static final Optional ABSENT_N = Optional.absent();
    public static final Optional ABSENT_O = Optional.absent();
    public static final Optional ABSENT_P = Optional.absent();

}
