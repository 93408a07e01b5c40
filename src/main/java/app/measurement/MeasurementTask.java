/*
 * Packs many small background jobs into one Runnable: the final kind field picks the branch in
 * run, and the three untyped slots argument, target and source carry that branch's inputs, cast
 * differently for each kind. The measurement branches reach a ServiceContainer or
 * MeasurementEngine, check each component before use, and log failures instead of throwing. The
 * other branches load an image, apply a saved view state, or step a scrolling animation. Kind 10
 * fetches a URL off the worker thread and reports through onNetworkResult, which reposts the
 * outcome to the scheduler. Kinds 11 and 12 read the app instance id from a bound service while
 * honouring a storage-consent flag, and differ mainly in how the caller gets the value back.
 */
package app.measurement;

import app.view.ViewSupport;

import app.checks.Checks;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.V_2;

import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.J_2;
import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.internal.measurement.O_2;
import com.google.android.gms.internal.measurement.P_2;
import com.google.android.gms.internal.measurement.g2_2;
import com.google.android.gms.internal.measurement.l0;
import com.google.android.gms.internal.measurement.p0;
import com.google.android.gms.internal.measurement.u_2;
import com.google.android.material.appbar.AppBarLayout;

import app.behavior.ScrollBehavior;
import app.connection.BindingTracker;
import app.fragment.ViewStates;
import app.images.DrawableFactory;
import app.images.ImageLoader;
import app.images.SchemeHandler;
import app.jobs.JobServiceHelper;
import app.tasks.DispatchTask;

import app.filter.NetworkClient;
import app.filter.MeasurementService;
import app.filter.LogFormatter;
import app.filter.ScreenTracker;
import app.filter.Logger;
import app.filter.ServiceClient;
import app.filter.ParamSerializer;
import app.filter.JobFinisher;
import app.filter.PersistedState;
import app.filter.InstallReferrerConnection;
import app.filter.ErrorReporter;
import app.filter.Scheduler;
import app.filter.MeasurementEngine;
import app.filter.ServiceContainer;
import app.filter.UserAttributeParcel;
import app.filter.MeasurementUtils;
import app.filter.ServiceStub;
import app.filter.AppMetadata;
import app.filter.DownloadItem;
import app.filter.EventParcel;
import app.filter.EventRecorder;
import app.filter.ConfigFlags;
import app.filter.NetworkResultTask;
import app.filter.EventDatabase;
import app.filter.ConditionalProperty;
import app.filter.NetworkListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several unrelated tasks, chosen by kind.
public final class MeasurementTask implements Runnable {

    /**
     * Input slot whose type depends on kind, for example an AtomicReference for kind 11, a URL for
     * kind 10, or the image key for kind 1; each branch casts it without checking.
     */
    public Object argument;

    /**
     * Second slot, usually the object that owns the work (ServiceStub, ServiceClient, ImageLoader,
     * ScrollBehavior); for kind 0 it is the Handler that results are posted to.
     */
    public Object target;

    /**
     * Third slot; for kind 10 it must be the NetworkClient, because onNetworkResult reads its
     * services, and for the default kind it is the view being scrolled, where null ends the
     * branch.
     */
    public Object source;
    
    /**
     * Selects the branch in run and is fixed at construction; any value outside 0 to 15 falls
     * through to the scrolling branch.
     */
    public final int kind;

    /**
     * Selects kind 0 but leaves all three slots null, so they must be filled before run, which
     * calls argument as a ResultCallable and posts to target as a Handler.
     */
    public MeasurementTask() {
        this.kind = 0;
    }

    // Reads the app instance id from the service and wakes up the thread waiting on the reference.
    private void fetchAppInstanceId() {
        // The whole body runs while holding this reference's monitor, which is what makes the
        // notify in the finally block legal; a waiter synchronised on the same object resumes only
        // after this block releases it.
        AtomicReference reference = (AtomicReference) this.argument;
        synchronized (reference) {
            try {
                g2_2.b();

                ServiceClient client = (ServiceClient) this.target;
                ServiceContainer container = (ServiceContainer) client.services;
                // When the consent-check flag is on and analytics storage is not granted, no id is
                // fetched: the recorder's cached copy and the persisted copy are both cleared and
                // the reference is set to null, so no stale id is handed back.
                if (container.config.getFlag(null, ConfigFlags.INSTANCE_ID_CONSENT_CHECK)) {

                    PersistedState state = container.state;
                    ServiceContainer.checkComponent(state);

                    if (!state.getConsent().isAnalyticsStorageGranted()) {
                        Logger logger = container.logger;
                        ServiceContainer.checkService(logger);
                        logger.info.log("Analytics storage consent denied; will not get app instance id");
                        EventRecorder recorder = container.eventRecorder;
                        ServiceContainer.checkModule(recorder);
                        recorder.cachedAppInstanceId.set(null);
                        PersistedState state2 = container.state;
                        ServiceContainer.checkComponent(state2);
                        state2.appInstanceId.set(null);
                        // Returning here still runs the finally block, so the waiter is woken with
                        // a null result.
                        reference.set(null);
                        return;
                    }
                }

                MeasurementService service = client.service;
                // With no bound service the reference keeps whatever value it held before, and
                // onServiceCallDone is not called.
                if (service == null) {
                    Logger logger = container.logger;
                    ServiceContainer.checkService(logger);
                    logger.error.log("Failed to get app instance id");
                    return;
                }
                AppMetadata metadata = (AppMetadata) source;
                // The id is stored in the reference first and then read back from it, so the
                // waiter and the caches see the same value; a null id still goes to the waiter but
                // leaves both caches unchanged.
                reference.set(service.getAppInstanceId(metadata));
                String id = (String) reference.get();
                if (id != null) {
                    EventRecorder recorder = container.eventRecorder;
                    ServiceContainer.checkModule(recorder);
                    recorder.cachedAppInstanceId.set(id);
                    PersistedState state = container.state;
                    ServiceContainer.checkComponent(state);
                    state.appInstanceId.set(id);
                }
                // Reached only after a service call that did not fail, whether or not it returned
                // an id.
                client.onServiceCallDone();
            } catch (RemoteException e) {
                ServiceContainer container = (ServiceContainer) ((ServiceClient) this.target).services;
                Logger logger = container.logger;
                ServiceContainer.checkService(logger);
                logger.error.logWithValue(e, "Failed to get app instance id");
            } finally {
                // Runs on every exit path: consent denied, missing service, success and remote
                // failure.
                reference.notify();
            }
        }
    }

    /**
     * Callback for the kind 10 download. It does no processing itself: it wraps the code, error,
     * body and headers, together with this task, in a NetworkResultTask and posts that to the
     * scheduler, so the result is handled there and not on the thread that ran the request.
     * Requires source to be the NetworkClient.
     */
    public void onNetworkResult(int responseCode, IOException exception, byte[] responseBody,
            Map responseHeaders) {
        Scheduler scheduler = ((ServiceContainer) ((NetworkClient) source).services).scheduler;
        ServiceContainer.checkService(scheduler);
        scheduler.post(new NetworkResultTask(this, responseCode, exception, responseBody, responseHeaders));
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Object result = null;

                try {
                    // Any exception from the callable is swallowed and leaves result null; the
                    // consumer is still called through the handler, so null means either a null
                    // return or a failure.
                    result = ((ResultCallable) argument).call();
                } catch (Exception ignored) {
                }

                ResultConsumer consumer = (ResultConsumer) source;
                Handler handler = (Handler) target;

                // Posting moves delivery onto the handler's thread, apart from the thread that ran
                // the callable.
                handler.post(new DispatchTask(consumer, result, 6, false));
                break;
            }
            
            case 1: {
                ImageLoader loader = (ImageLoader) target;
                String key = (String) argument;

                BitmapDrawable result = null;

                l0 opened;
                InputStream is = null;
                Uri uri = Uri.parse(key);

                SchemeHandler requestLoader = (SchemeHandler) loader.schemeHandlers.get(uri.getScheme());

                if (requestLoader != null) {
                    opened = requestLoader.open(uri, key);
                } else {
                    opened = null;
                }

                if (opened != null) {
                    is = (InputStream) opened.d;
                }

                if (is != null) {
                    try {
                        // The factory is looked up by a string from the opened result, with
                        // defaultFactory as the fallback; if neither exists, the stream is only
                        // closed and nothing is decoded.
                        DrawableFactory factory = (DrawableFactory) loader.factories.get((String) opened.c);
                        if (factory == null) {
                            factory = loader.defaultFactory;
                        }

                        if (factory != null) {
                            // decodeStream returns null for data it cannot decode, which leaves
                            // result null and takes the failure path below.
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            if (bitmap != null) {
                                BitmapDrawable drawable = new BitmapDrawable(factory.resources, bitmap);
                                // Bounds are set to the bitmap's intrinsic size, so a 64 by 32
                                // image gets bounds 0,0,64,32 and can be drawn without further
                                // sizing.
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                result = drawable;
                            }
                        }
                    } finally {
                        try {
                            // The stream is closed whether decoding succeeded, failed or threw; an
                            // error from close is ignored so it cannot hide the decoding outcome.
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                }

                // A drawable is posted to the loader's handler together with this task; on any
                // failure the key is only dropped from pending, so it no longer counts as in
                // flight.
                if (result != null) {
                    loader.handler.post(new DispatchTask(this, result, 12));
                } else {
                    loader.pending.remove(key);
                }
                break;
            }

            case 2: {
                ArrayList arrayList = (ArrayList) argument;

                V_2 entry = (V_2) source;

                // The membership check and the removal come before the apply, so running the same
                // task twice for one entry calls ViewStates.apply only once.
                if (arrayList.contains(entry)) {
                    arrayList.remove(entry);
                    ViewStates.apply(entry.c.F, entry.a);
                }
                break;
            }

            case 3: {
                InstallReferrerConnection connection = (InstallReferrerConnection) target;
                p0 request = (p0) argument;

                Bundle result = null;
                ServiceContainer container = connection.reader.services;

                Scheduler scheduler = container.scheduler;
                ServiceContainer.checkService(scheduler);
                // Both the request and the later result processing assert that they run on the
                // scheduler's worker thread.
                scheduler.checkOnWorker();
                Bundle bundle = new Bundle();
                // The request bundle carries only this connection's package name.
                bundle.putString("package_name", connection.packageName);
                try {
                    J_2 referrerService = (J_2) request;
                    Parcel data = referrerService.c();
                    u_2.b(data, bundle);
                    Parcel reply = referrerService.z(data, 1);
                    Bundle response = (Bundle) u_2.a(reply, Bundle.CREATOR);
                    // The reply parcel is recycled once the response bundle has been read from it.
                    reply.recycle();
                    if (response == null) {
                        Logger logger = container.logger;
                        ServiceContainer.checkService(logger);
                        logger.error.log("Install Referrer Service returned a null response");
                    } else {
                        result = response;
                    }
                } catch (Exception e) {
                    Logger logger = container.logger;
                    ServiceContainer.checkService(logger);
                    String message = e.getMessage();
                    logger.error.logWithValue(message, "Exception occurred while retrieving the Install Referrer");
                }

                Scheduler scheduler2 = container.scheduler;
                ServiceContainer.checkService(scheduler2);
                scheduler2.checkOnWorker();
                if (result != null) {
                    // The service reports seconds and the stored value is in milliseconds, so 1700
                    // seconds becomes 1,700,000; a missing key gives 0, which counts as no install
                    // timestamp.
                    long installBegin = result.getLong("install_begin_timestamp_seconds", 0L) * 1000;
                    Logger logger = container.logger;
                    if (installBegin == 0) {
                        ServiceContainer.checkService(logger);
                        logger.warning.log("Service response is missing Install Referrer install timestamp");
                    } else {
                        String referrer = result.getString("install_referrer");
                        if (referrer != null && !referrer.isEmpty()) {
                            ServiceContainer.checkService(logger);
                            logger.verbose.logWithValue(referrer, "InstallReferrer API result");
                            MeasurementUtils utils = container.utils;
                            ServiceContainer.checkComponent(utils);
                            // The referrer is a bare query string, so a "?" is prefixed to let Uri
                            // parse it as a query; "a=b&c=d" becomes "?a=b&c=d".
                            Bundle campaign = utils.parseCampaignParams(Uri.parse(referrer.length() != 0 ? "?".concat(referrer) : new String("?")));
                            if (campaign == null) {
                                ServiceContainer.checkService(logger);
                                logger.error.log("No campaign params defined in Install Referrer result");
                            } else {
                                String medium = campaign.getString("medium");
                                // Only a medium other than "(not set)" or "organic", in any letter
                                // case, needs a click timestamp; a missing medium or "organic"
                                // goes straight to logging without one.
                                if (medium != null && !"(not set)".equalsIgnoreCase(medium) && !"organic".equalsIgnoreCase(medium)) {
                                    long clickTimestamp = result.getLong("referrer_click_timestamp_seconds", 0L) * 1000;
                                    // A medium such as "cpc" with no click timestamp abandons the
                                    // campaign: the connection is unbound here, and the break
                                    // skips the unbind at the end of the branch so it happens
                                    // once.
                                    if (clickTimestamp == 0) {
                                        ServiceContainer.checkService(logger);
                                        logger.error.log("Install Referrer is missing click timestamp for ad campaign");

                                        BindingTracker tracker = BindingTracker.getInstance();
                                        InstallReferrerConnection target2 = (InstallReferrerConnection) source;
                                        tracker.unbind(container.context, target2);
                                        break;
                                    }
                                    campaign.putLong("click_timestamp", clickTimestamp);
                                }

                                PersistedState state = container.state;
                                ServiceContainer.checkComponent(state);
                                // The install timestamp works as a de-duplication key: if it
                                // equals the stored one, the campaign was already logged, so
                                // repeated runs for the same install send nothing.
                                if (installBegin == state.referrerTimestamp.get()) {
                                    ServiceContainer.checkService(logger);
                                    logger.verbose.log("Install Referrer campaign has already been logged");
                                } else if (container.isEnabled()) {
                                    ServiceContainer.checkComponent(state);
                                    state.referrerTimestamp.set(installBegin);
                                    ServiceContainer.checkService(logger);
                                    logger.verbose.logWithValue("referrer API", "Logging Install Referrer campaign from sdk with ");
                                    // The "_cis" marker records that this campaign came from the
                                    // referrer API; kind 6 looks for this value when filtering
                                    // "_cmp" events.
                                    campaign.putString("_cis", "referrer API");
                                    EventRecorder recorder = container.eventRecorder;
                                    ServiceContainer.checkModule(recorder);
                                    recorder.logEvent("auto", "_cmp", campaign);
                                }
                            }
                        } else {
                            ServiceContainer.checkService(logger);
                            logger.error.log("No referrer defined in Install Referrer response");
                        }
                    }
                }

                // Reached on every path except the missing-click-timestamp break, so the
                // connection in source is released exactly once.
                BindingTracker tracker = BindingTracker.getInstance();
                InstallReferrerConnection target2 = (InstallReferrerConnection) source;
                tracker.unbind(container.context, target2);
                break;
            }

            case 4: {
                ServiceStub stub = (ServiceStub) this.argument;
                MeasurementEngine engine = stub.engine;
                EventDatabase database = engine.database;
                MeasurementEngine.checkInitialized(database);
                // Storage runs on the worker thread and requires the database to be ready.
                database.checkOnWorker();
                database.checkReady();

                String appId = (String) source;
                Checks.checkNotEmpty(appId);
                Checks.checkNotEmpty("dep");
                TextUtils.isEmpty("");

                Bundle params = (Bundle) target;
                ServiceContainer container = (ServiceContainer) database.services;
                DownloadItem downloadItem;
                // A null or empty bundle stores an empty parameter set, which still writes a row
                // for the app.
                if (params == null || params.isEmpty()) {
                    downloadItem = new DownloadItem(new Bundle());
                } else {
                    // The incoming bundle is copied before filtering, so the removals below do not
                    // touch the caller's bundle.
                    Bundle bundle = new Bundle(params);
                    Iterator<String> it = bundle.keySet().iterator();
                    while (it.hasNext()) {
                        // Entries are removed through the iterator while the keys are walked; a
                        // null name, or a value that normalizes to null, is dropped with a log
                        // line, so {"level": 3, "tag": null} keeps only "level".
                        String next = it.next();
                        if (next == null) {
                            Logger logger = container.logger;
                            ServiceContainer.checkService(logger);
                            logger.error.log("Param name can't be null");
                            it.remove();
                        } else {
                            MeasurementUtils utils = container.utils;
                            ServiceContainer.checkComponent(utils);
                            Object value = utils.normalizeParamValue(bundle.get(next), next);
                            if (value == null) {
                                Logger logger = container.logger;
                                ServiceContainer.checkService(logger);
                                LogFormatter formatter = container.logFormatter;
                                ServiceContainer.checkComponent(formatter);
                                String formattedName = formatter.formatParamName(next);
                                logger.warning.logWithValue(formattedName, "Param value can't be null");
                                it.remove();
                            } else {
                                MeasurementUtils utils2 = container.utils;
                                ServiceContainer.checkComponent(utils2);
                                // The normalized value replaces the original under the same name.
                                utils2.putParam(bundle, next, value);
                            }
                        }
                    }
                    downloadItem = new DownloadItem(bundle);
                }
                ParamSerializer serializer = database.engine.serializer;
                MeasurementEngine.checkInitialized(serializer);
                L_2 builder = com.google.android.gms.internal.measurement.M_2.v();
                if (builder.d) {
                    builder.e();
                    builder.d = false;
                }
                com.google.android.gms.internal.measurement.M_2.D(0L, (com.google.android.gms.internal.measurement.M_2) builder.c);
                BaseBundle paramBundle = downloadItem.bundle;
                // Each remaining parameter becomes one entry carrying its name and value, so the
                // encoded size grows with the number of parameters.
                for (String name : paramBundle.keySet()) {
                    O_2 param = P_2.x();
                    param.h(name);
                    Object value = paramBundle.get(name);
                    Checks.checkNotNull(value);
                    serializer.setParamValue(param, value);
                    builder.j(param);
                }
                byte[] res = ((com.google.android.gms.internal.measurement.M_2) builder.a()).a();

                Logger logger = container.logger;
                ServiceContainer.checkService(logger);
                LogFormatter formatter = container.logFormatter;
                ServiceContainer.checkComponent(formatter);
                logger.verbose.logWithValues(formatter.formatAppId(appId), Integer.valueOf(res.length), "Saving default event parameters, appId, data size");
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", res);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // conflicts with an existing one replaces it; a return of -1 means the insert
                    // failed without throwing and is logged, while an SQLiteException is logged
                    // separately.
                    if (database.getDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
                        ServiceContainer.checkService(logger);
                        logger.error.logWithValue(Logger.appIdArg(appId), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    ServiceContainer.checkService(logger);
                    logger.error.logWithValues(Logger.appIdArg(appId), e, "Error storing default event parameters. appId");
                }
                break;
            }
            case 5: {
                ServiceStub stub = (ServiceStub) target;
                stub.engine.checkOnWorker();
                ConditionalProperty property = (ConditionalProperty) argument;
                Object value = property.attribute.getValue();
                MeasurementEngine engine = stub.engine;
                AppMetadata metadata = (AppMetadata) source;
                // A property whose attribute value is null asks for the property to be cleared;
                // any non-null value sets it.
                if (value == null) {
                    engine.clearConditionalProperty(property, metadata);
                } else {
                    engine.setConditionalProperty(property, metadata);
                }
                break;
            }
            case 6: {
                ServiceStub stub = (ServiceStub) target;
                EventParcel event = (EventParcel) argument;
                // Campaign events whose "_cis" is "referrer broadcast" or "referrer API" are
                // rebuilt as "_cmpx" with the same params, origin and timestamp, so they are not
                // processed as "_cmp"; all other events pass through unchanged.
                boolean isCampaign = "_cmp".equals(event.name);
                MeasurementEngine engine = stub.engine;
                if (isCampaign) {
                    DownloadItem params = event.params;
                    if (params != null) {
                        BaseBundle bundle = params.bundle;
                        if (bundle.size() != 0) {
                            String cis = bundle.getString("_cis");
                            if ("referrer broadcast".equals(cis) || "referrer API".equals(cis)) {
                                Logger logger = engine.getLogger();
                                logger.debug.logWithValue(event.toString(), "Event has been filtered ");
                                String origin = event.origin;
                                long timestamp = event.timestamp;
                                event = new EventParcel("_cmpx", event.params, origin, timestamp);
                            }
                        }
                    }
                }

                // Runs on the worker thread with the event, which may have been renamed above.
                engine.checkOnWorker();
                engine.processEvent(event, (AppMetadata) source);

                break;
            }
            case 7: {
                ServiceStub stub = (ServiceStub) target;
                stub.engine.checkOnWorker();
                // Processes the event for the app id in source, not for an AppMetadata.
                stub.engine.processEventForApp((EventParcel) argument, (String) source);
                break;
            }
            case 8: {
                ServiceStub stub = (ServiceStub) target;
                stub.engine.checkOnWorker();
                UserAttributeParcel attribute = (UserAttributeParcel) argument;
                Object value = attribute.getValue();
                MeasurementEngine engine = stub.engine;
                AppMetadata metadata = (AppMetadata) source;
                // Same null-means-clear rule as kind 5, applied to a user property.
                if (value == null) {
                    engine.clearUserProperty(attribute, metadata);
                } else {
                    engine.setUserProperty(attribute, metadata);
                }
                break;
            }
            case 9: {
                String str = (String) argument;
                // A null argument resets the screen named in source; otherwise the tracker's
                // current screen name is replaced under the tracker's lock, on the worker thread.
                if (str == null) {
                    ScreenTracker tracker = ((ServiceStub) target).engine.services.screenTracker;
                    ServiceContainer.checkModule(tracker);
                    tracker.resetScreen((String) source);
                } else {
                    ScreenTracker tracker = ((ServiceStub) target).engine.services.screenTracker;
                    ServiceContainer.checkModule(tracker);
                    String screenName = (String) source;
                    tracker.checkOnWorker();
                    synchronized (tracker) {
                        String previous = tracker.screenName;
                        if (previous != null) {
                            previous.equals(screenName);
                        }
                        tracker.screenName = screenName;
                    }
                }
                break;
            }
            case 10: {
                NetworkClient client = (NetworkClient) this.source;
                Scheduler scheduler = ((ServiceContainer) client.services).scheduler;
                ServiceContainer.checkService(scheduler);
                // The download must not run on the worker thread; its result reaches the worker
                // through onNetworkResult.
                scheduler.checkOffWorker();

                int responseCode = 0;
                HttpURLConnection connection = null;
                Map<String, List<String>> headerFields = null;
                byte[] body;
                try {
                    connection = client.openConnection((URL) argument);
                    // The response code and headers are read before the body, so a failure while
                    // reading the body still reports them; if opening fails, the code stays 0 and
                    // the headers stay null.
                    responseCode = connection.getResponseCode();
                    headerFields = connection.getHeaderFields();
                    InputStream stream = null;

                    try {
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        // HttpURLConnection throws from getInputStream for error statuses, so a
                        // 404 reaches the IOException handler with code 404, the exception and no
                        // body.
                        stream = connection.getInputStream();
                        byte[] buffer = new byte[1024];
                        while (true) {
                            // Reads in chunks of up to 1024 bytes until read returns 0 or -1; when
                            // each read fills what it can, a 2500-byte body arrives as 1024, 1024
                            // and 452 bytes.
                            int read = stream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        body = output.toByteArray();
                    } finally {
                        if (stream != null) {
                            stream.close();
                        }
                    }
                } catch (IOException e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    onNetworkResult(responseCode, e, null, headerFields);
                    return;
                } catch (Throwable th) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    onNetworkResult(responseCode, null, null, headerFields);
                    throw th;
                }

                // Success path: the body is complete and the stream closed before the connection
                // is released and the result reported.
                connection.disconnect();
                onNetworkResult(responseCode, null, body, headerFields);
                break;
            }
            case 11: {
                fetchAppInstanceId();
                break;
            }
            case 12: {
                AppMetadata metadata = (AppMetadata) this.argument;
                I3_2 res = (I3_2) this.source;
                ServiceClient client = (ServiceClient) this.target;
                ServiceContainer container = (ServiceContainer) client.services;
                String id = null;

                try {
                    g2_2.b();

                    // Same consent rule as fetchAppInstanceId; returning here still runs the
                    // finally block, so res receives a null id.
                    if (container.config.getFlag(null, ConfigFlags.INSTANCE_ID_CONSENT_CHECK)) {
                        PersistedState state = container.state;
                        ServiceContainer.checkComponent(state);
                        if (!state.getConsent().isAnalyticsStorageGranted()) {
                            Logger logger = container.logger;
                            ServiceContainer.checkService(logger);
                            logger.info.log("Analytics storage consent denied; will not get app instance id");
                            EventRecorder recorder = container.eventRecorder;
                            ServiceContainer.checkModule(recorder);
                            recorder.cachedAppInstanceId.set(null);
                            PersistedState state2 = container.state;
                            ServiceContainer.checkComponent(state2);
                            state2.appInstanceId.set(null);

                            return;
                        }
                    }

                    MeasurementService service = client.service;
                    if (service == null) {
                        Logger logger = container.logger;
                        ServiceContainer.checkService(logger);
                        logger.error.log("Failed to get app instance id");
                    } else {
                        id = service.getAppInstanceId(metadata);
                        if (id != null) {
                            EventRecorder recorder = container.eventRecorder;
                            ServiceContainer.checkModule(recorder);
                            recorder.cachedAppInstanceId.set(id);
                            PersistedState state = container.state;
                            ServiceContainer.checkComponent(state);
                            state.appInstanceId.set(id);
                        }
                        // Called only when the service was reached without a remote failure, even
                        // if it returned no id.
                        client.onServiceCallDone();
                    }
                } catch (RemoteException e) {
                    Logger logger = container.logger;
                    ServiceContainer.checkService(logger);
                    logger.error.logWithValue(e, "Failed to get app instance id");
                } finally {
                    // The id, or null after any failure or refusal, is delivered to res on every
                    // path, so the caller always gets an answer.
                    MeasurementUtils utils = container.utils;
                    ServiceContainer.checkComponent(utils);
                    utils.sendString(id, res);
                }

                break;
            }
            case 13: {
                AppMetadata metadata = (AppMetadata) this.argument;
                ServiceClient client = (ServiceClient) this.target;
                MeasurementService service = client.service;
                ServiceContainer container = (ServiceContainer) client.services;

                // Without a bound service the parameters are not sent; the failure is only logged.
                if (service == null) {
                    Logger logger = container.logger;
                    ServiceContainer.checkService(logger);
                    logger.error.log("Failed to send default event parameters to service");
                    return;
                }

                try {
                    service.setDefaultEventParameters((Bundle) this.source, metadata);
                } catch (RemoteException e) {
                    Logger logger = container.logger;
                    ServiceContainer.checkService(logger);
                    logger.error.logWithValue(e, "Failed to send default event parameters to service");
                }

                break;
            }
            case 14: {
                JobServiceHelper helper = (JobServiceHelper) argument;
                Logger logger = (Logger) source;
                // The log line comes before finishJob, which ends the job for the parameters held
                // in target.
                logger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobFinisher) helper.service).finishJob((JobParameters) target);

                break;
            }
            case 15: {
                ErrorReporter reporter = (ErrorReporter) target;
                MeasurementUtils utils = reporter.engine.getUtils();
                MeasurementEngine engine = reporter.engine;
                engine.getClock().getClass();
                // Wall-clock time stamps the "_err" event built from the bundle in source with
                // origin "auto", which is then processed for the app id held in argument.
                long currentTimeMillis = System.currentTimeMillis();

                Bundle bundle = (Bundle) source;
                EventParcel event = utils.createEvent((String) argument, "_err", bundle, "auto", currentTimeMillis, false);
                // The event returned by createEvent is checked to be non-null before it is
                // processed.
                Checks.checkNotNull(event);
                engine.processEventForApp(event, (String) argument);

                break;
            }
            default: {
                View view = (View) source;
                // A null view ends the animation loop, and so does a missing scroller.
                if (view != null) {
                    ScrollBehavior behavior = (ScrollBehavior) target;
                    OverScroller overScroller = behavior.scroller;
                    if (overScroller != null) {
                        boolean computeScrollOffset = overScroller.computeScrollOffset();
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) argument;
                        if (computeScrollOffset) {
                            // While the fling is still moving, the offset is set to the scroller's
                            // current Y with the widest int bounds, and this same task is posted
                            // for the next animation frame, so run repeats frame by frame until
                            // the scroller finishes.
                            behavior.setOffset(coordinatorLayout, view, behavior.scroller.getCurrY(), Integer.MIN_VALUE, Integer.MAX_VALUE);
                            ViewSupport.postOnAnimation(view, this);
                        } else {
                            // Once the scroller has stopped, the view is cast to AppBarLayout and
                            // the behavior to AppBarLayout.BaseBehavior, so this path needs those
                            // concrete types; nothing is reposted, which ends the loop.
                            AppBarLayout.BaseBehavior baseBehaviour = (AppBarLayout.BaseBehavior) behavior;
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehaviour.z(coordinatorLayout, appBarLayout);
                            if (appBarLayout.l) {
                                appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.x(coordinatorLayout)));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a kind 9 screen task with the stub in target, the screen name in source and the reset
     * selector in argument.
     */
    public MeasurementTask(ServiceStub target, String argument, String source, String name, long time) {
        this.kind = 9;
        this.target = target;
        this.argument = argument;
        this.source = source;
    }

    /**
     * General constructor for kinds whose target is a Parcelable; the caller supplies the kind.
     */
    public MeasurementTask(Object argument, Object source, Parcelable target, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.source = source;
        this.target = target;
    }

    /**
     * General constructor for any kind, taking the slots in target, argument, source order.
     */
    public MeasurementTask(Object target, Object argument, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.source = source;
    }

    /**
     * Builds the kind 10 download: source is the client whose services supply the scheduler,
     * argument is the URL, and the name must not be empty.
     */
    public MeasurementTask(NetworkClient source, String name, URL argument, NetworkListener target) {
        this.kind = 10;
        this.source = source;
        Checks.checkNotEmpty(name);
        this.argument = argument;
        this.target = target;
    }
}
