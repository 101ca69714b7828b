/*
 * Keeps a debug-only register of allocations in four parallel 1024-slot static arrays. insert
 * records a name, object and size, remove drops an entry by object identity, and printMem logs the
 * live entries with their total in megabytes. Every call returns at once unless setDebug(true) was
 * set, and init creates the arrays lazily. Live entries stay packed in slots 0 to mtotalnum-1,
 * which is what lets printMem and remove scan only that range.
 */
package com.dormelin.ppsplayer;

import java.text.DecimalFormat;

public class Memng{

    public static int mtotalnum;

    public static String[] mname;

    public static Object[] maddress;

    public static boolean[] mused;

    public static int[] msize;

    public static boolean minit = false;

    public static String mTAG = "mrsdk-memng-java";

    private static boolean sDebug = false;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void init(){
        if(!sDebug){
            return;
        }
        if( !minit){
            mname = new String[1024];
            maddress = new Object[1024];
            msize = new int[1024];
            mused = new boolean[1024];
            minit = true;
        }
    }

    public synchronized static void insert(String name,Object address,int size){
        if(!sDebug){
            return;
        }
        // Creates the arrays on first use, so turning debug on late still works.
        init();
        boolean full = true;

        // Because entries are packed, slot mtotalnum is the first free one, so the search needs at
        // most mtotalnum+1 slots.
        for(int i = 0; i < mtotalnum + 1 && i < mused.length;i++){
            if( !mused[i] ){
                mname[i] = name;
                maddress[i] = address;
                msize[i] = size;
                mused[i] = true;
                full = false;
                mtotalnum++;
                // When mtotalnum is already 1024, the search stops at the array end and nothing is recorded.
                fenrofenLog.getInstance().print(1, mTAG, "malloc [No:" + i + "] [Name:" + name + "] [address:" + address + "] [size:" + size + "]");
                break;
            }
        }
        if(full){
            fenrofenLog.getInstance().print(1, mTAG,"malloc over 1024");
        }

    }

    public synchronized static void printMem(){
        if(!sDebug){
            return;
        }
        init();
        int total = 0;
        fenrofenLog.getInstance().print(1, mTAG, "[mem]=======================start java mem num:" + mtotalnum + "=======================");
        for(int i = 0 ;i < mtotalnum;i++){
            if(mused[i]){
                fenrofenLog.getInstance().print(1, mTAG, "[mem] [No:" + i + "] [Name:" + mname[i] + "] [address:" + maddress[i] + "] [size:" + msize[i] + "]");
                total+=msize[i];
            }
        }
        DecimalFormat df = new DecimalFormat("###.00");
        // Bytes are shown in megabytes with two decimals, e.g. 1572864 bytes gives 1.50M.
        fenrofenLog.getInstance().print(1, mTAG, "[mem]=======================end leak:" + df.format((float)total/1024.0/1024.0) + "M=======================");
    }

    public synchronized static void remove(Object address){
        if(!sDebug){
            return;
        }
        init();
        boolean find = false;
        for(int i = 0; i < mtotalnum;i++){
            // Matching uses ==, so only the exact object passed to insert is found, not an equal
            // one.
            if(mused[i] && maddress[i] == address){
                fenrofenLog.getInstance().print(1, mTAG, "free mem [No:" + i + "] [Name:" + mname[i] + "] [address:" + maddress[i] + "] [size:" + msize[i] + "]");
                // Move the last entry into the freed slot
                maddress[i] = maddress[mtotalnum - 1];
                mname[i] = mname[mtotalnum - 1];
                msize[i] = msize[mtotalnum - 1];
                // Only the last slot is marked free; slot i keeps its used flag and now holds the
                // moved entry, which keeps the entries packed.
                mused[mtotalnum - 1] = false;
                mtotalnum--;
                find = true;
                break;
            }
        }
        if(!find){
            fenrofenLog.getInstance().print(1, mTAG,"not find mem:"+address);
        }
    }

}
