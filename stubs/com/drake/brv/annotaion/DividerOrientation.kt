// Stand-in for BRV (com.drake.brv.annotaion): the direction in which list items are separated.
package com.drake.brv.annotaion

enum class DividerOrientation { HORIZONTAL, VERTICAL }
