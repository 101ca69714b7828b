/*
 * Serializable holder of six int values and two ArrayList<Integer> series, reached only through
 * plain getters and setters that perform no checks.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BabyVitalSignsData implements Serializable {
    private int bh;
    /**
     * Typed as ArrayList, which is Serializable, so the whole object can be serialized. setBhw and
     * setHtbw accept only an ArrayList, not any List, and store it by reference.
     */
    private ArrayList<Integer> bhw;
    private int bmdd;
    private int bsd;
    private int dst;
    private int htb;
    private ArrayList<Integer> htbw;
    /**
     * Ints default to 0 when unset, so a zero cannot be told apart from a missing value.
     */
    private int st;

    public int getBh() {
        return this.bh;
    }

    public ArrayList<Integer> getBhw() {
        return this.bhw;
    }

    public int getBmdd() {
        return this.bmdd;
    }

    public int getBsd() {
        return this.bsd;
    }

    public int getDst() {
        return this.dst;
    }

    public int getHtb() {
        return this.htb;
    }

    public ArrayList<Integer> getHtbw() {
        return this.htbw;
    }

    public int getSt() {
        return this.st;
    }

    public void setBh(int bh) {
        this.bh = bh;
    }

    public void setBhw(ArrayList<Integer> bhw) {
        this.bhw = bhw;
    }

    public void setBmdd(int bmdd) {
        this.bmdd = bmdd;
    }

    public void setBsd(int bsd) {
        this.bsd = bsd;
    }

    public void setDst(int dst) {
        this.dst = dst;
    }

    public void setHtb(int htb) {
        this.htb = htb;
    }

    public void setHtbw(ArrayList<Integer> htbw) {
        this.htbw = htbw;
    }

    public void setSt(int st) {
        this.st = st;
    }
}
