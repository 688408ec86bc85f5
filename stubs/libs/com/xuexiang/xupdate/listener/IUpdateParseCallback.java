// Stand-in for XUpdate (com.xuexiang.xupdate), which no registry here serves: only the members this app calls.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** Receives the entity from an asynchronous parser. */
public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity updateEntity);
}
