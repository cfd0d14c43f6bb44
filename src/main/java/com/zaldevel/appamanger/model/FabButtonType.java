/*
 * Lists six action kinds that a FabItem carries as its button type.
 */
package com.zaldevel.appamanger.model;

public enum FabButtonType {

    REMOVE_APP,
    HIBERNATE,
    DISABLE,
    ENABLE, DELETE_APK,INSTALL
}
