// Stand-in for the account SDK's callback interface.
package com.ny.key;

public interface AccountCallBack {
    void jishuInfro(String key);
}
