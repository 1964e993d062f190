// Stands in for the unserved B15P watch maker's SDK (its L4M): the state of the link Dev opened.
package com.tjdL4.tjdmain;

public class L4M {
    static int connectFlag = 0;
    static String connectedName;

    /** 0 not linked, 1 linking, 2 linked. */
    public static int Get_Connect_flag() {
        return connectFlag;
    }

    /** The linked watch's name, or null. */
    public static String GetConnecteddName() {
        return connectedName;
    }
}
