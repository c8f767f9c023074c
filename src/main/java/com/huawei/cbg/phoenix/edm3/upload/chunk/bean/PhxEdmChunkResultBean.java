package com.huawei.cbg.phoenix.edm3.upload.chunk.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * State of a chunked upload: the document and the chunk numbers the server already holds; after
 * the merge, the document made.
 */
@Keep
public class PhxEdmChunkResultBean {
    private String docId;

    private String docName;

    private long docSize;

    private String version;

    private String serverName;

    private List<Integer> chunks = new ArrayList<>();

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public long getDocSize() {
        return docSize;
    }

    public String getVersion() {
        return version;
    }

    public String getServerName() {
        return serverName;
    }

    public List<Integer> getChunks() {
        return chunks == null ? new ArrayList<>() : chunks;
    }
}
