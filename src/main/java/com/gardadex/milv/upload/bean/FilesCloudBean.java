package com.gardadex.milv.upload.bean;

/**
 * Response whose body the app does not read.
 */
public class FilesCloudBean {
}
