/*
 * Enumerates editor action states; UNKNOW_ERROR is the only constant.
 */
package com.syravan.file.ueditor.define;

public enum ActionState {
    UNKNOW_ERROR
}
