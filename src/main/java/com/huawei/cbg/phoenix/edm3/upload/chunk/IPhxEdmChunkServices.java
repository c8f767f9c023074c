/*
 * The two POST calls that bracket a chunked upload each take a full url, a body and extra headers.
 * Init answers with the chunk numbers the server already holds, so only the others need sending.
 * Finish asks the server to merge the chunks.
 */
package com.huawei.cbg.phoenix.edm3.upload.chunk;

import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.upload.chunk.bean.PhxEdmChunkResultBean;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

/**
 * Start and end of a chunked upload.
 */
public interface IPhxEdmChunkServices {
    @POST
    Submit<PhxEdmResultBean<PhxEdmChunkResultBean>> chunkUploadInit(@Url String url, @Body RequestBody body,
        @HeaderMap Map<String, String> headers);

    /**
     * After the merge, the answer's data describes the document made. Its getChunks returns an
     * empty list, not null, when the answer lists no chunks.
     */
    @POST
    Submit<PhxEdmResultBean<PhxEdmChunkResultBean>> chunkUploadFinish(@Url String url, @Body RequestBody body,
        @HeaderMap Map<String, String> headers);
}
