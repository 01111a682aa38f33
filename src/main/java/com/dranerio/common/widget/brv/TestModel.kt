package com.dranerio.common.widget.brv

/** Item models of the list demo. */
class TestModel {
    class Row(val title: String = "")
}
