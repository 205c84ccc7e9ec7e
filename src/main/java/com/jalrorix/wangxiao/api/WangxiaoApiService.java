/*
 * Declares the app's HTTP endpoints with Retrofit annotations, and each method returns an RxJava
 * stream that is cold, so no request is sent until a caller subscribes. Most methods return
 * Observable and saveCapture returns Flowable. The methods with a path inside @GET or @POST always
 * hit that fixed path. The @Url methods take the path or full URL from the caller, so any query
 * string must already be built into that argument.
 */
package com.jalrorix.wangxiao.api;

import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.bean.AudioDataBody;
import com.jalrorix.wangxiao.bean.ChangeLine;
import com.jalrorix.wangxiao.bean.ClassScore;
import com.jalrorix.wangxiao.bean.ExerciseReview;
import com.jalrorix.wangxiao.bean.MedalInfo;
import com.jalrorix.wangxiao.bean.MedalQueryInfo;
import com.jalrorix.wangxiao.bean.NextLesson;
import com.jalrorix.wangxiao.bean.PkInfo;
import com.jalrorix.wangxiao.bean.ResponseData;
import com.jalrorix.wangxiao.bean.Review;
import com.jalrorix.wangxiao.bean.ReviewData;
import com.jalrorix.wangxiao.bean.SaveCaptureResult;
import com.jalrorix.wangxiao.bean.VerifyExercise;
import com.jalrorix.wangxiao.bean.Zuoye;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import support.jalrorix.commonlib.model.BaseNetResult;

public interface WangxiaoApiService {

    @GET("/api/app/video_route")
    Observable<ChangeLine> getVideoRoute();

    @POST("/vschool/evaluation_results_upload")
    Observable<BaseNetResult> uploadEvaluationResults(@Body AudioDataBody map);

    @GET
    Observable<ExerciseReview> getExerciseReview(@Url String url);

    @POST
    Observable<ResponseData> postData(@Url String url, @Body JsonObject jsonObject);

    /**
     * Each argument becomes one query parameter, and Retrofit leaves a parameter out of the query
     * when its value is null.
     */
    @GET("/auth/token_fire")
    Observable<JsonObject> getTokenFire(@Query("action") String action, @Query("token") String token, @Query("user_id") String user_id, @Query("ws_url") String ws_url);

    /**
     * Response<Void> keeps the status code and headers and discards the body, and a non-2xx status
     * arrives as a normal emission, so callers must check isSuccessful() themselves.
     */
    @POST
    Observable<Response<Void>> postVoid(@Url String url);

    @GET
    Observable<Review> getReview(@Url String filter_str);

    @POST
    Observable<JsonObject> commonJsonObjectPost(@Url String url, @Body JsonObject jsonObject);

    @GET
    Observable<PkInfo> getPkInfo(@Url String filter_str);

    @GET
    Observable<MedalQueryInfo> getMedalQueryInfo(@Url String url);

    @GET
    Observable<NextLesson> getNextLesson(@Url String filter);

    @GET
    Observable<ReviewData> getReviewData(@Url String url);

    @GET
    Observable<ClassScore> getClassScore(@Url String url);

    @GET
    Observable<VerifyExercise> getVerifyExercise(@Url String url);

    @GET
    Observable<MedalInfo> getMedalInfo(@Url String url);

    @GET
    Observable<Zuoye> getZuoye(@Url String filter_str);

    /**
     * Both ids are sent as decimal query values alongside image_dir, with no request body.
     */
    @GET("/vschool/save_capture")
    Flowable<SaveCaptureResult> saveCapture(@Query("vs_class_id") long vs_class_id, @Query("milesson_item_id") long milesson_item_id, @Query("image_dir") String image_dir);
}
