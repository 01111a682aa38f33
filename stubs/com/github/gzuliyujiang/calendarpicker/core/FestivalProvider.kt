// Stand-in for CalendarPicker's FestivalProvider: a note shown for a date.
package com.github.gzuliyujiang.calendarpicker.core

import java.util.Date

interface FestivalProvider {
    fun provideText(date: Date): String
}
