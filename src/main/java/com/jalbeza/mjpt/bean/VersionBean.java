/*
 * Plain data holder for one version record, with public fields and no behavior. version_code and
 * file_size are Strings, while build, status and latest are ints.
 */
package com.jalbeza.mjpt.bean;

public class VersionBean {

    public int id;
    public int client_id;
    public String version_code;
    public int build;
    public int status;
    public int latest;
    public String url;
    public String file_size;
    public String content;
    public String create_time;
    public String update_time;
}
