/*
 * Holds one row of the Pic table as a Room entity. Each private field maps to a column of the same
 * name, and Room reads and writes it through the matching public getter and setter. Because the
 * key is autoGenerate, SQLite assigns the id on insert. Being Serializable, a whole instance can
 * be written with Java serialization.
 */
package com.garnenor.debiao.debiao.db.table;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class Pic implements Serializable {
    /**
     * Room treats an id of 0 as unset and lets SQLite assign the next value on insert. A nonzero
     * id is written as given, so it targets that exact row.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int userid;
    private int groupid;
    private int recordid;
    private int biaoshi;
    /**
     * The String fields name, xianshiname, path, huanzhename and huanzhetel map to nullable TEXT
     * columns. Every int or long field maps to INTEGER NOT NULL and is 0 on a freshly constructed
     * object.
     */
    private String name;
    private String xianshiname;
    private String path;
    private int size;
    /**
     * havesize is a long while size is an int. Both are stored as SQLite INTEGER, but size cannot
     * hold values above 2147483647.
     */
    private long havesize;
    private int success;// 成功或失败
    private int type;// 0为图片  1为视频
    private int pid;
    private int huanzheoid;
    private int jiuzhenleixingid;
    private int jiuzhenzhuangtaiid;
    private String huanzhename;
    private String huanzhetel;
    private int shoucijiuzhenid;

    /**
     * Lists all 19 fields in column order and quotes the string fields, so a null name prints as
     * name='null' and an empty one as name=''.
     */
    @Override
    public String toString() {
        return "Pic{" +
                "id=" + id +
                ", userid=" + userid +
                ", groupid=" + groupid +
                ", recordid=" + recordid +
                ", biaoshi=" + biaoshi +
                ", name='" + name + '\'' +
                ", xianshiname='" + xianshiname + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", havesize=" + havesize +
                ", success=" + success +
                ", type=" + type +
                ", pid=" + pid +
                ", huanzheoid=" + huanzheoid +
                ", jiuzhenleixingid=" + jiuzhenleixingid +
                ", jiuzhenzhuangtaiid=" + jiuzhenzhuangtaiid +
                ", huanzhename='" + huanzhename + '\'' +
                ", huanzhetel='" + huanzhetel + '\'' +
                ", shoucijiuzhenid=" + shoucijiuzhenid +
                '}';
    }

    /**
     * Room binds each private field through its public getter and setter pair, so every column
     * needs both. Renaming one without the other breaks that column's mapping.
     */
    public int getHuanzheoid() {
        return huanzheoid;
    }

    public void setHuanzheoid(int huanzheoid) {
        this.huanzheoid = huanzheoid;
    }

    public int getJiuzhenleixingid() {
        return jiuzhenleixingid;
    }

    public void setJiuzhenleixingid(int jiuzhenleixingid) {
        this.jiuzhenleixingid = jiuzhenleixingid;
    }

    public int getJiuzhenzhuangtaiid() {
        return jiuzhenzhuangtaiid;
    }

    public void setJiuzhenzhuangtaiid(int jiuzhenzhuangtaiid) {
        this.jiuzhenzhuangtaiid = jiuzhenzhuangtaiid;
    }

    public String getHuanzhename() {
        return huanzhename;
    }

    public void setHuanzhename(String huanzhename) {
        this.huanzhename = huanzhename;
    }

    public String getHuanzhetel() {
        return huanzhetel;
    }

    public void setHuanzhetel(String huanzhetel) {
        this.huanzhetel = huanzhetel;
    }

    public int getShoucijiuzhenid() {
        return shoucijiuzhenid;
    }

    public void setShoucijiuzhenid(int shoucijiuzhenid) {
        this.shoucijiuzhenid = shoucijiuzhenid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getXianshiname() {
        return xianshiname;
    }

    public void setXianshiname(String xianshiname) {
        this.xianshiname = xianshiname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getRecordid() {
        return recordid;
    }

    public void setRecordid(int recordid) {
        this.recordid = recordid;
    }

    /**
     * Returned as long to match the field; comparing it with getSize widens the int size to long.
     */
    public long getHavesize() {
        return havesize;
    }

    public void setHavesize(long havesize) {
        this.havesize = havesize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBiaoshi() {
        return biaoshi;
    }

    public void setBiaoshi(int biaoshi) {
        this.biaoshi = biaoshi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
