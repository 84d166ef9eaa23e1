package unnamed;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the ad-config server. Its address is a setting: this machine by
 * default, or the system property "adconfig.url"; tests point it at their own server.
 */
public class ApiClient {
    public static String baseUrl = System.getProperty("adconfig.url", "http://127.0.0.1:8080/");

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
