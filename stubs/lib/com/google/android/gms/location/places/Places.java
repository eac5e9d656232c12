/*
 * Stand-in for Google Play services' Places API entry point (play-services-places is not served
 * at the version the app builds with). Only GEO_DATA_API, which ManualPunchFragment adds to its
 * GoogleApiClient, is here. Its client binds to Play services like any other Play services client
 * and, where Play services is not installed, fails to connect as those do; no place data is
 * served.
 */
package com.google.android.gms.location.places;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public class Places {
    private static final Api.ClientKey<GeoDataClient> CLIENT_KEY = new Api.ClientKey<GeoDataClient>();

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = new Api<Api.ApiOptions.NoOptions>(
            "Places.GEO_DATA_API",
            new Api.AbstractClientBuilder<GeoDataClient, Api.ApiOptions.NoOptions>() {
                @Override
                public GeoDataClient buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                        GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new GeoDataClient(context, looper, settings, callbacks, failedListener);
                }
            },
            CLIENT_KEY);

    private Places() {
    }

    static final class GeoDataClient extends GmsClient<IInterface> {
        GeoDataClient(Context context, Looper looper, ClientSettings settings,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
            super(context, looper, 65, settings, callbacks, failedListener);
        }

        @Override
        protected String getStartServiceAction() {
            return "com.google.android.gms.location.places.GeoDataApi";
        }

        @Override
        protected String getServiceDescriptor() {
            return "com.google.android.gms.location.places.internal.IGooglePlacesService";
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            return null;
        }
    }
}
