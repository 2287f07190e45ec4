/*
 * Declares every backend call as a GET to the single path api. All arguments, including the route,
 * are sent as query parameters from a map built by ApiParamUtil. The methods differ only in the
 * reply type Gson parses into.
 */
package com.ixbetra.shoppingguide.network;

import com.ixbetra.shoppingguide.model.ApiResponse;
import com.ixbetra.shoppingguide.model.GoodsBean;
import com.ixbetra.shoppingguide.model.IndexDataBean;
import com.ixbetra.shoppingguide.model.PersonalToolsBean;
import com.ixbetra.shoppingguide.model.RushBuyRoundBean;
import com.ixbetra.shoppingguide.model.UserBean;
import com.ixbetra.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口：一个地址 api，参数名为空的参数是路由
 */
public interface ApiService {

    /**
     * Returns ResponseCategoryPro, a subclass of ApiResponse whose payload is the list of
     * first-level categories.
     */
    @GET("api")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<IndexDataBean>> getIndexData(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<GoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getRounds(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<UserBean>> getUser(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<PersonalToolsBean>> getPersonalTools(@QueryMap Map<String, String> params);
}
