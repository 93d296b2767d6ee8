package com.galnera.mylibrary.net.server

/**
 *@description: 集中管理服务器地址，需要更改地址时只需改这一处
 */
class ApiService {
    /**
     * 获取服务器地址; the system property server.url, when set, names it (as in ReleaseServer)
     */
    val SERVER_URL: String = System.getProperty("server.url", "https://server.example/")

    val COS_SERVER_URL = "https://storage.example/"

    /**
     * Built from SERVER_URL, which already ends with '/', so the path starts without one.
     */
    val web_page = SERVER_URL + "index/index/basedata"
}
