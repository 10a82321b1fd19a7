/*
 * Shared Rx predicate that passes only non-null items, for use with filter.
 */
package com.brivivel.android.app.utils.rx;

import rx.functions.Func1;

public class RxUtils {

    public static final Func1<Object, Boolean> notNull = object -> object != null;
}
