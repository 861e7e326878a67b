/*
 * Declares the Retrofit endpoints that ApiRequests calls: multipart POSTs to numbered paths under
 * the client's base URL, and one GET whose full URL is given per call. Each method returns an
 * unstarted Call, which the caller enqueues.
 */
package com.evnenex.dol.api;

import com.evnenex.dol.data.bean.CastUrlResponse;
import com.evnenex.dol.data.bean.ApiResultBean;
import com.evnenex.dol.data.bean.BatchResult;
import com.evnenex.dol.data.bean.DetailResponse;
import com.evnenex.dol.data.bean.GossipResponse;
import com.evnenex.dol.data.bean.MovieHomeBean;
import com.evnenex.dol.data.bean.ReplayResponse;
import com.evnenex.dol.data.bean.MovieTVHomeBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The leading slash resolves the path from the host root of the base URL and drops any path
     * the base URL has; a null file part is left out of the body.
     */
    @retrofit2.http.Multipart
    @retrofit2.http.POST("/116/")
    retrofit2.Call<ApiResultBean> uploadFile(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file);

    /**
     * Each map entry becomes a form-data part named by its key.
     */
    @retrofit2.http.Multipart
    @retrofit2.http.POST("/408/")
    retrofit2.Call<ReplayResponse> getReplay(
            @PartMap Map<String, RequestBody> params
    );

    @retrofit2.http.Multipart
    @retrofit2.http.POST("/397/")
    retrofit2.Call<BatchResult> getBatchResult(
            @PartMap Map<String, RequestBody> params
    );

    @retrofit2.http.Multipart
    @retrofit2.http.POST("/317/")
    retrofit2.Call<CastUrlResponse> getCastUrl(
            @PartMap Map<String, RequestBody> params
    );

    @retrofit2.http.Multipart
    @retrofit2.http.POST("/144/")
    retrofit2.Call<MovieHomeBean> getMovieHome(
            @PartMap Map<String, RequestBody> params
    );

    @retrofit2.http.Multipart
    @retrofit2.http.POST("/151/")
    retrofit2.Call<DetailResponse> getDetail(
            @PartMap Map<String, RequestBody> params
    );

    @retrofit2.http.Multipart
    @retrofit2.http.POST("/202/")
    retrofit2.Call<MovieTVHomeBean> getUidResponse(
            @PartMap Map<String, RequestBody> params
    );

    @retrofit2.http.GET
    retrofit2.Call<GossipResponse> getSuggestions(
            @retrofit2.http.Url String url,
            @Query("command") String json
    );

}
