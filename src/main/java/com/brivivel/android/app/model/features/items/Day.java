/*
 * One schedule day: its date and the entry texts shown for it.
 */
package com.brivivel.android.app.model.features.items;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;

public class Day {

    public LocalDate date;
    public ArrayList<String> entries;
}
