/*
 * A Runnable that appends one JSON record to AdManager's pending entries, grouped by an integer
 * key, and calls AdManager.flush once that key's list reaches batchSize. The record holds name,
 * data, key, sessionId, an empty string and the number 1, under field names produced by
 * ut.decodeXorString. Every read and write of the shared map happens while holding a lock on that
 * map, so concurrent tasks for the same owner add and flush one at a time.
 */
package com.obnelia.ads;

import android.content.Context;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BatchEntryTask implements Runnable {
    public final String name;
    public final String data;
    public final int key;
    public final String sessionId;
    public final Context context;
    public final int batchSize; // 条目数达到该值时提交
    public final AdManager owner;

    public BatchEntryTask(AdManager owner, int key, String name,String data,String sessionId,String ima, int batchSize, Context context) {
        this.owner = owner;
        this.key = key;
        this.name = name;
        this.data = data;
        this.sessionId = sessionId;
        this.batchSize = batchSize;
        this.context = context;
    }

    // 按 key 记录一条数据，满批量后提交
    @Override
    public void run() {
        // Every exception, including JSON errors, is swallowed; if it happens before the add, this
        // record is simply not stored.
        try {
             // flush is called while this lock is still held, so no other task can add to the
             // lists in between.
             synchronized (this.owner.pendingEntries)
            {

                List<JSONObject> entries = this.owner.pendingEntries.get(this.key);
                // The first entry for a key creates and stores its list; later tasks with the same
                // key append to it.
                if(entries == null) {
                    entries = new ArrayList();
                    this.owner.pendingEntries.put(this.key, entries);
                }

                JSONObject cat = new JSONObject();
                cat.put(ut.decodeXorString(new byte[]{}, new byte[]{}), this.name);
                cat.put(ut.decodeXorString(new byte[]{}, new byte[]{}), this.data);
                cat.put(ut.decodeXorString(new byte[]{}, new byte[]{}), this.key);
                cat.put(ut.decodeXorString(new byte[]{}, new byte[]{}), this.sessionId);
                cat.put(ut.decodeXorString(new byte[]{}, new byte[]{}), "");
                cat.put(ut.decodeXorString(new byte[]{}, new byte[]{}), 1);
                entries.add(cat);



                // With batchSize 1 or less, every entry triggers flush at once; with 5, the fifth
                // entry for a key is the first to trigger it.
                if(entries.size() >= this.batchSize) {
                    AdManager.flush(this.owner, this.context);
                }
            }
        } catch (Throwable e) {
        }

    }
}
