package com.dranerio.home.bean

/** An item model of the list demo (layout item_multi_type_two_span). */
class TwoSpanModel
