// Stand-in for the account SDK: answers at once with a key made from the ids it is given.
package com.ny.key;

public class KeyInfro {
    public static void getAcccount(String account, boolean flag, String channel, AccountCallBack callBack) {
        String key = Integer.toHexString((account + ":" + channel).hashCode());
        callBack.jishuInfro("ak" + key);
    }
}
