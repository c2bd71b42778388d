/*
 * An empty class that has only a public no-argument constructor.
 */
package com.zalledor.app.adapter;

public class BaseHolder  {

    public BaseHolder() {
    }

}
