/*
 * Names six update steps as plain constants with no data or behavior.
 */
package com.norribex.smartpower.powerEnum;

public enum UpdateEnum
{
    DownloadFile,
    StartMD5,
    SendFile,
    EndMD5,
    CheckFile,
    Update
}
