/*
 * One app row: package name key, app name, cache directory, size and image bytes.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert.database;

public class AppDataModel {

    public String packageName = "";

    public String nameApp ;

    public String cacheDir ;

    public Long size ;

    public byte[] imageByte ;
    
}
