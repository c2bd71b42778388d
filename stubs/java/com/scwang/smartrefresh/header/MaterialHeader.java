/*
 * Stand-in for MaterialHeader (com.scwang.smartrefresh header): the stand-in SmartRefreshLayout already shows
 * a material spinner, so this only marks the choice of header.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;

public class MaterialHeader {
    public MaterialHeader(Context context) {
    }
}
