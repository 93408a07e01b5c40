/*
 * Robolectric tests for the filter state, the call dispatcher's limits, dependency ordering, event
 * renaming and default-parameter storage. Each test gets a fresh ServiceContainer and
 * MeasurementEngine. Work that must run on the container's scheduler goes through runOnWorker,
 * which waits for it.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Bundle;

import app.download.DownloadDispatcher;
import app.filter.AppContext;
import app.filter.AppMetadata;
import app.filter.DownloadItem;
import app.filter.EventParcel;
import app.filter.FilterResult;
import app.filter.FilterState;
import app.filter.MeasurementEngine;
import app.filter.ServiceContainer;
import app.filter.ServiceStub;

import com.google.android.gms.internal.measurement.H_2;
import com.google.android.gms.internal.measurement.r_2;
import com.google.android.gms.internal.measurement.z_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    private ServiceContainer container;
    private MeasurementEngine engine;

    @Before
    public void setUp() {
        container = new ServiceContainer(RuntimeEnvironment.getApplication());
        engine = new MeasurementEngine(container);
    }

    private void runOnWorker(Runnable task) throws Exception {
        FutureTask<Void> future = new FutureTask<>(task, null);
        container.scheduler.post(future);
        // get rethrows the task's failure, and the 10 s limit turns a hang into a
        // TimeoutException, so problems on the worker fail the test.
        future.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void filterStateKeepsLatestTimestampAndResetsPropertyHistory() {
        FilterState state = new FilterState(new AppContext(container), "app");
        r_2 eventFilter = new r_2(3, false);
        state.applyResult(new FilterResult(0, eventFilter, true, null, 5_000_999L, 7_000L));
        // 5_000_999 is the later time for filter 0, so this older 4_000 result does not replace
        // it.
        state.applyResult(new FilterResult(0, eventFilter, null, null, 4_000L, 7_000L));
        state.applyResult(new FilterResult(1, new z_2(3), null, true, null, 9_000L));

        H_2 message = state.buildMessage(3);
        assertEquals(Arrays.asList(8L), message.current.positiveBits);
        assertEquals(Arrays.asList(8L), message.current.negativeBits);
        // The expected 5_000 and 9 equal the millisecond inputs 5_000_999 and 9_000 divided by
        // 1000 with truncation.
        assertEquals(5_000L, message.current.timestamps.get(0).timestamp);
        assertEquals(Arrays.asList(9L), message.current.histories.get(0).timestamps);
    }

    @Test
    public void dispatcherRunsAtMost64CallsAndFivePerHost() {
        j3.t_2 client = new j3.t_2(new OkHttpClient());
        DownloadDispatcher dispatcher = client.b;
        List<Runnable> started = new ArrayList<>();
        // execute only records each call, so nothing runs and the dispatcher's counts stay fixed
        // for the asserts.
        dispatcher.target = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            public void execute(Runnable call) {
                started.add(call);
            }
        };
        j3.d_2 callback = new j3.d_2() {
            @Override
            public void a(n3.h_2 call, IOException exception) {
            }

            @Override
            public void b(n3.h_2 call, j3.y_2 response) {
            }
        };
        // 14 hosts with 6 calls each make 84 calls, and 5 per host would allow 70, so the cap of
        // 64 applies and 84 - 64 = 20 calls wait.
        for (int host = 0; host < 14; host++) {
            for (int i = 0; i < 6; i++) {
                client.newCall(new Request.Builder().url("http://h" + host + ".test/").build()).enqueue(callback);
            }
        }
        assertEquals(64, started.size());
        assertEquals(20, ((ArrayDeque) dispatcher.context).size());
        // Host 0 enqueues first, so its five slots fill and its sixth call heads the waiting
        // queue.
        assertEquals(5, started.stream().filter(call -> ((n3.e) call).host().equals("h0.test")).count());

        // A finished host-0 call frees a slot for the host-0 call that waited.
        dispatcher.finishCall((n3.e) started.get(0));
        assertEquals(65, started.size());
        // started.get(64) is the newest entry, so exactly one call was promoted after the finish.
        assertEquals("h0.test", ((n3.e) started.get(64)).host());
    }

    @Test
    public void dependenciesComeFirstAndCyclesAreRejected() {
        DownloadDispatcher graph = new DownloadDispatcher(7);
        o.k_2 edges = (o.k_2) graph.context;
        edges.put("A", new ArrayList<>(Arrays.asList("B", "C")));
        edges.put("B", new ArrayList<>(Arrays.asList("D")));
        edges.put("C", new ArrayList<>(Arrays.asList("D")));
        ArrayList sorted = new ArrayList();
        // Post-order walk: each node is added after everything it depends on, and D, shared by B
        // and C, appears only once, giving D, B, C, A.
        graph.visitDependencies("A", sorted, new HashSet());
        assertEquals(Arrays.asList("D", "B", "C", "A"), sorted);

        // D -> A closes the loop A -> B -> D -> A, which visitDependencies is expected to reject
        // with an exception.
        edges.put("D", new ArrayList<>(Arrays.asList("A")));
        assertThrows(RuntimeException.class, () -> graph.visitDependencies("A", new ArrayList(), new HashSet()));
    }

    @Test
    public void referrerCampaignIsRenamed() throws Exception {
        Bundle params = new Bundle();
        params.putString("_cis", "referrer API");
        EventParcel event = new EventParcel("_cmp", new DownloadItem(params), "auto", 1L);
        runOnWorker(new MeasurementTask(new ServiceStub(engine), event, new AppMetadata("app"), 6));
        // A _cmp event from origin auto whose _cis parameter is referrer API is expected to be
        // stored under the name _cmpx.
        assertEquals("_cmpx", engine.events.get("app").get(0).name);
    }

    @Test
    public void defaultParametersAreStoredAsOneRow() throws Exception {
        Bundle params = new Bundle();
        params.putString("screen", "home");
        params.putInt("count", 3);
        // The null-valued key is expected to be left out, which is why the stored count below is 2
        // of the 3 keys put.
        params.putString("dropped", null);
        runOnWorker(new MeasurementTask(new ServiceStub(engine), "app", params, 4));

        // try-with-resources closes the cursor even when an assert fails.
        try (Cursor cursor = engine.database.getDatabase().rawQuery(
                "SELECT parameters FROM default_event_params WHERE app_id = ?", new String[] {"app"})) {
            assertTrue(cursor.moveToFirst());
            // The blob is read as a leading long of 0 followed by an int count; only these first
            // fields are checked.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(cursor.getBlob(0)));
            assertEquals(0L, in.readLong());
            assertEquals(2, in.readInt());
        }
    }
}
