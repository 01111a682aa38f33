package com.dranerio.home.ui.activity

/** MMKV key of the search history (a JSON list, newest first). */
const val MMKV_Search_Tag = "search_history"
