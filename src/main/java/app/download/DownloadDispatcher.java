/*
 * Serves several unrelated jobs, each set up by its own constructor, which decides what the four
 * untyped fields hold. These jobs are an asynchronous call dispatcher with ready and running
 * deques and a lazily built thread pool, queries and inserts on a downloads table, wrapping of
 * action-mode callbacks, rendering of a markdown node tree into a text builder with spans, a
 * dependency-ordering walk, and an index over emoji metadata. Methods cast the fields to the types
 * their constructor stored. Mixing methods of one job with an instance built for another fails at
 * those casts.
 */
package app.download;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.util.Pools;
import androidx.core.util.Preconditions;

import diba.film.v1.download.AppDatabase_Impl;

import okhttp3.internal.Util;

import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DownloadDispatcher implements H4.i_2, h.a_2 {

    /**
     * Untyped slots whose meaning depends on the constructor used. For example, context is the
     * ready-call deque for the dispatcher but a node-to-edges map for the dependency walk.
     */
    public Object context, pending, running;
    public Object target;

    /**
     * Keeps only the given object in target and leaves the other three slots null.
     */
    public DownloadDispatcher(i4.n_2 target) {
        this.context = null;
        this.pending = null;
        this.running = null;
        this.target = target;
    }

    public DownloadDispatcher(AppDatabase_Impl appDatabase) {
        this.target = appDatabase;
        // Adapters of kinds 0, 1 and 2 are kept in context, pending and running. The database
        // itself stays in target for the query and insert methods.
        this.context = new DownloadStatementAdapter(appDatabase, 0);
        this.pending = new DownloadStatementAdapter(appDatabase, 1);
        this.running = new DownloadStatementAdapter(appDatabase, 2);
        new DownloadStatementAdapter(appDatabase, 3);
        new DownloadStatementAdapter(appDatabase, 4);
    }

    /**
     * Kind 7 prepares the dependency walk: target gets a pool of size 10, context a map from node
     * to edge list, and pending a list and running a set. Any other kind builds three empty deques
     * for the call dispatcher: ready calls in context, running async calls in pending, and a
     * further running deque in running.
     */
    public DownloadDispatcher(int kind) {
        switch (kind) {
            case 7:
                this.target = new Pools.SimplePool(10);
                this.context = new o.k_2();
                this.pending = new ArrayList<>();
                this.running = new HashSet<>();
                return;
            default:
                this.context = new ArrayDeque<>();
                this.pending = new ArrayDeque<>();
                this.running = new ArrayDeque<>();
                return;
        }
    }

    // Indexes every metadata entry of the list by its codepoints.
    public DownloadDispatcher(Typeface typeface, Q.b_2 metadataList) {
        this.running = typeface;
        this.target = metadataList;
        this.pending = new androidx.emoji2.text.p_2(1024);
        // Reads a vector length from the buffer. A nonzero field offset is made absolute by adding
        // the table position, and the int found there is a relative offset to the vector, whose
        // first int is its size. A zero offset means the field is absent, so the size is 0.
        int listOffset = metadataList.a(6);
        int listSize;
        if (listOffset != 0) {
            int vectorPosition = listOffset + metadataList.a;
            int vectorStart = ((ByteBuffer) metadataList.d).getInt(vectorPosition) + vectorPosition;
            listSize = ((ByteBuffer) metadataList.d).getInt(vectorStart);
        } else {
            listSize = 0;
        }
        // Two chars per entry, because Character.toChars writes a supplementary codepoint as a
        // surrogate pair. Entry i therefore starts at index 2*i, e.g. entry 3 at index 6.
        this.context = new char[listSize * 2];
        int countOffset = metadataList.a(6);
        int count;
        if (countOffset != 0) {
            int vectorPosition = countOffset + metadataList.a;
            int vectorStart = ((ByteBuffer) metadataList.d).getInt(vectorPosition) + vectorPosition;
            count = ((ByteBuffer) metadataList.d).getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            androidx.emoji2.text.l_2 metadata = new androidx.emoji2.text.l_2(this, index);
            J.E idItem = metadata.b();
            int idOffset = idItem.a(4);
            // An entry whose id field is absent gets codepoint 0.
            int codepoint = idOffset != 0 ? ((ByteBuffer) idItem.d).getInt(idOffset + idItem.a) : 0;
            int charIndex = index * 2;
            Character.toChars(codepoint, (char[]) this.context, charIndex);
            J.E codepointsItem = metadata.b();
            int codepointsOffset = codepointsItem.a(16);
            int codepointsSize;
            if (codepointsOffset != 0) {
                int vectorPosition = codepointsOffset + codepointsItem.a;
                int vectorStart = ((ByteBuffer) codepointsItem.d).getInt(vectorPosition) + vectorPosition;
                codepointsSize = ((ByteBuffer) codepointsItem.d).getInt(vectorStart);
            } else {
                codepointsSize = 0;
            }
            // An entry with no codepoints is rejected with IllegalArgumentException, which aborts
            // the whole constructor.
            Preconditions.checkArgument(codepointsSize > 0, "invalid metadata codepoint length");
            J.E sizeItem = metadata.b();
            int sizeOffset = sizeItem.a(16);
            int codepointCount;
            if (sizeOffset != 0) {
                int vectorPosition = sizeOffset + sizeItem.a;
                int vectorStart = ((ByteBuffer) sizeItem.d).getInt(vectorPosition) + vectorPosition;
                codepointCount = ((ByteBuffer) sizeItem.d).getInt(vectorStart);
            } else {
                codepointCount = 0;
            }
            // The last index is inclusive. An entry with 3 codepoints is added with the range 0 to
            // 2.
            int endIndex = codepointCount - 1;
            ((androidx.emoji2.text.p_2) this.pending).a(metadata, 0, endIndex);
        }
    }

    public DownloadDispatcher() {}

    // Depth-first walk that adds each node after the nodes it depends on.
    public void visitDependencies(Object node, ArrayList sorted, HashSet visiting) {
        // A node already in sorted is skipped, so a dependency shared by several nodes is added
        // only once.
        if (sorted.contains(node)) {
            return;
        }
        // Meeting a node still on the current path means the walk has come back to it. For
        // example, with A depending on B and B on A, visiting A reaches B and then A again, and
        // throws.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // A node with no entry in the map has no dependencies and is added straight away.
        ArrayList edges = (ArrayList) ((o.k_2) this.context).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int index = 0; index < size; index++) {
                visitDependencies(edges.get(index), sorted, visiting);
            }
        }
        // The node leaves the path set before it is appended, so later paths that reach it find it
        // in sorted rather than reporting a cycle.
        visiting.remove(node);
        sorted.add(node);
    }

    /**
     * Searches the kept list for a wrapper whose b is this very mode object (identity, not
     * equals). It creates and keeps a new one only when none matches, so every callback for one
     * mode hands the target the same wrapper.
     */
    public h.g_2 wrapActionMode(h.b_2 mode) {
        ArrayList wrappers = (ArrayList) this.pending;
        int size = wrappers.size();
        for (int index = 0; index < size; index++) {
            h.g_2 wrapper = (h.g_2) wrappers.get(index);
            if (wrapper != null && wrapper.b == mode) {
                return wrapper;
            }
        }
        h.g_2 newWrapper = new h.g_2((Context) this.context, mode);
        wrappers.add(newWrapper);
        return newWrapper;
    }

    /**
     * Forwards destruction of the action mode to the wrapped callback, using the cached mode
     * wrapper.
     */
    @Override // h.a_2
    public void f(h.b_2 mode) {
        h.g_2 wrappedMode = wrapActionMode(mode);
        ((ActionMode.Callback) this.target).onDestroyActionMode(wrappedMode);
    }

    @Override // h.a_2
    public boolean g(h.b_2 mode, i.l_2 menu) {
        // Menu wrappers are cached in the running map keyed by the original menu, so create and
        // prepare calls for one menu pass the same wrapped object.
        h.g_2 wrappedMode = wrapActionMode(mode);
        o.k_2 menus = (o.k_2) this.running;
        Menu wrappedMenu = (Menu) menus.getOrDefault(menu, null);
        if (wrappedMenu == null) {
            wrappedMenu = new i.B_2((Context) this.context, menu);
            menus.put(menu, wrappedMenu);
        }
        return ((ActionMode.Callback) this.target).onCreateActionMode(wrappedMode, wrappedMenu);
    }

    /**
     * Same caching as the create callback, but forwards to onPrepareActionMode.
     */
    @Override // h.a_2
    public boolean d(h.b_2 mode, i.l_2 menu) {
        h.g_2 wrappedMode = wrapActionMode(mode);
        o.k_2 menus = (o.k_2) this.running;
        Menu wrappedMenu = (Menu) menus.getOrDefault(menu, null);
        if (wrappedMenu == null) {
            wrappedMenu = new i.B_2((Context) this.context, menu);
            menus.put(menu, wrappedMenu);
        }
        return ((ActionMode.Callback) this.target).onPrepareActionMode(wrappedMode, wrappedMenu);
    }

    @Override // h.a_2
    public boolean a(h.b_2 mode, MenuItem menuItem) {
        // Unlike menus, a menu item gets a fresh wrapper on every click; only the mode wrapper is
        // reused.
        h.g_2 wrappedMode = wrapActionMode(mode);
        i.s_2 wrappedItem = new i.s_2((Context) this.context, (D.a_2) menuItem);
        return ((ActionMode.Callback) this.target).onActionItemClicked(wrappedMode, wrappedItem);
    }

    /**
     * Current text length, used as the start position of a span before a node's content is
     * written.
     */
    public int length() {
        return ((H4.n_2) this.pending).b.length();
    }

    /**
     * Adds a line break only when text exists and does not already end in one. Consecutive blocks
     * are therefore separated by a single break, and nothing is written at the very start.
     */
    public void ensureNewLine() {
        H4.n_2 builder = (H4.n_2) this.pending;
        StringBuilder sb = builder.b;
        if (sb.length() > 0 && '\n' != sb.charAt(sb.length() - 1)) {
            builder.a('\n');
        }
    }

    /**
     * Appended unconditionally; after ensureNewLine this leaves one empty line between blocks.
     */
    public void appendNewLine() {
        ((H4.n_2) this.pending).a('\n');
    }

    // Renders the node with its registered visitor, or only its children when none is registered.
    public void visit(z4.q_2 node) {
        // The visitor is looked up by the exact runtime class, so a subclass with no entry of its
        // own falls back to rendering only its children.
        Class<?> nodeClass = node.getClass();
        I4.a_2 nodeVisitor = (I4.a_2) ((Map) this.running).get(nodeClass);
        if (nodeVisitor == null) {
            renderChildren(node);
            return;
        }
        // The visitor's a value selects how this node type is rendered.
        switch (nodeVisitor.a) {
            // The level is stored in the shared properties before appendSpan, because the span
            // factory reads those properties when it builds the span.
            case 0: {
                z4.i_2 heading = (z4.i_2) node;
                ensureNewLine();
                int start = length();
                renderChildren(heading);
                H4.j_2 levelProp = I4.d_2.d;
                Integer level = heading.f;
                levelProp.b((H0.j_2) this.context, level);
                appendSpan(heading, start);
                // A node's e is its next sibling, as in renderChildren. An empty line is added
                // after the heading only when more content follows it.
                if (heading.e != null) {
                    ensureNewLine();
                    appendNewLine();
                    return;
                }
                return;
            }
            case 1: {
                // A soft break becomes a single space rather than a line break.
                z4.t_2 softBreak = (z4.t_2) node;
                ((H4.n_2) this.pending).a(' ');
                return;
            }
            case 2: {
                z4.h_2 hardBreak = (z4.h_2) node;
                ensureNewLine();
                return;
            }
            case 3: {
                z4.q_2 paragraph = (z4.s_2) node;
                z4.q_2 parent = (z4.a_2) paragraph.a;
                z4.a_2 grandParent;
                boolean tight;
                // The tight flag comes from the grandparent's f only when the grandparent is a
                // z4.o_2. Any other ancestry gives false.
                if (parent != null && (grandParent = (z4.a_2) parent.a) instanceof z4.o_2) {
                    tight = ((z4.o_2) grandParent).f;
                } else {
                    tight = false;
                }
                // A tight paragraph neither starts on a fresh line nor gets an empty line after
                // it. Only a loose paragraph followed by a sibling gets both.
                if (!tight) {
                    ensureNewLine();
                }
                int start = length();
                renderChildren(paragraph);
                H4.j_2 tightProp = I4.d_2.f;
                Boolean isTight = tight;
                tightProp.b((H0.j_2) this.context, isTight);
                appendSpan(paragraph, start);
                if (!tight && paragraph.e != null) {
                    ensureNewLine();
                    appendNewLine();
                    return;
                }
                return;
            }
            case 4: {
                z4.n_2 link = (z4.n_2) node;
                int start = length();
                renderChildren(link);
                ((H4.d_2) this.target).e.getClass();
                // The link's f value is stored as a property for the span built next.
                I4.d_2.e.b((H0.j_2) this.context, link.f);
                appendSpan(link, start);
                return;
            }
            case 5: {
                z4.v_2 text = (z4.v_2) node;
                ((H4.n_2) this.pending).b.append(text.f);
                return;
            }
            case 6: {
                z4.u_2 strong = (z4.u_2) node;
                int start = length();
                renderChildren(strong);
                appendSpan(strong, start);
                return;
            }
            case 7: {
                z4.f_2 emphasis = (z4.f_2) node;
                int start = length();
                renderChildren(emphasis);
                appendSpan(emphasis, start);
                return;
            }
            case 8: {
                z4.q_2 quote = (z4.b_2) node;
                ensureNewLine();
                int start = length();
                renderChildren(quote);
                appendSpan(quote, start);
                if (quote.e != null) {
                    ensureNewLine();
                    appendNewLine();
                    return;
                }
                return;
            }
            case 9: {
                z4.d_2 code = (z4.d_2) node;
                int start = length();
                H4.n_2 builder = (H4.n_2) this.pending;
                // The code text is wrapped in one placeholder char on each side, and the span
                // covers both. For example, the literal x yields three chars under one span.
                builder.b.append((char) 160).append(code.f);
                builder.a((char) 160);
                appendSpan(code, start);
                return;
            }
            case 10: {
                z4.g_2 fencedBlock = (z4.g_2) node;
                // Fenced and indented blocks are both written by I4.b_2.a. They differ only in
                // which literal field is passed.
                I4.b_2.a(this, fencedBlock.i, fencedBlock);
                return;
            }
            case 11: {
                z4.m_2 indentedBlock = (z4.m_2) node;
                I4.b_2.a(this, indentedBlock.f, indentedBlock);
                return;
            }
            case 12: {
                z4.q_2 listItem = (z4.p_2) node;
                int start = length();
                renderChildren(listItem);
                z4.a_2 parent = (z4.a_2) listItem.a;
                boolean ordered = parent instanceof z4.r_2;
                H4.j_2 listTypeProp = I4.d_2.a;
                H0.j_2 props = (H0.j_2) this.context;
                // An ordered item takes its number from the parent's counter and then increments
                // it. If g is 3, this item is numbered 3 and the next sibling item 4.
                if (ordered) {
                    z4.r_2 orderedList = (z4.r_2) parent;
                    int number = orderedList.g;
                    listTypeProp.b(props, I4.c_2.ORDERED);
                    I4.d_2.c.b(props, number);
                    orderedList.g++;
                } else {
                    listTypeProp.b(props, I4.c_2.BULLET);
                    H4.j_2 levelProp = I4.d_2.b;
                    // The bullet level counts the z4.p_2 nodes reached by following c() from the
                    // parent. An item whose parent has no such ancestor gets level 0, and each
                    // enclosing z4.p_2 adds one.
                    z4.q_2 ancestor = (z4.a_2) listItem.a;
                    int level = 0;
                    while (ancestor != null) {
                        if (ancestor instanceof z4.p_2) {
                            level++;
                        }
                        ancestor = ancestor.c();
                    }
                    levelProp.b(props, level);
                }
                appendSpan(listItem, start);
                // Items end with a single line break and no empty line, so consecutive items stay
                // adjacent.
                if (listItem.e != null) {
                    ensureNewLine();
                    return;
                }
                return;
            }
            case 13: {
                z4.q_2 thematicBreak = (z4.w_2) node;
                ensureNewLine();
                int start = length();
                ((H4.n_2) this.pending).a((char) 160);
                appendSpan(thematicBreak, start);
                if (thematicBreak.e != null) {
                    ensureNewLine();
                    appendNewLine();
                    return;
                }
                return;
            }
            // Types with this visitor get block spacing but no span.
            case 14:
                ensureNewLine();
                renderChildren(node);
                if (node.e != null) {
                    ensureNewLine();
                    appendNewLine();
                    return;
                }
                return;
            case 15: {
                String literal = ((z4.k_2) node).f;
                // A null literal writes nothing. Otherwise the literal is handed to the configured
                // g.Q together with the builder.
                if (literal != null) {
                    H4.d_2 configuration = (H4.d_2) this.target;
                    H4.n_2 builder = (H4.n_2) this.pending;
                    configuration.g.Q(builder, literal);
                    return;
                }
                return;
            }
            case 16: {
                String literal = ((z4.j_2) node).f;
                if (literal != null) {
                    H4.d_2 configuration = (H4.d_2) this.target;
                    H4.n_2 builder = (H4.n_2) this.pending;
                    configuration.g.Q(builder, literal);
                    return;
                }
                return;
            }
            default: {
                z4.l_2 image = (z4.l_2) node;
                H4.d_2 configuration = (H4.d_2) this.target;
                J4.a_2 spanFactory = configuration.i.t(z4.l_2.class);
                // Without a span factory for images, only the image's children are rendered.
                if (spanFactory == null) {
                    renderChildren(image);
                    return;
                }
                int start = length();
                renderChildren(image);
                int end = length();
                H4.n_2 builder = (H4.n_2) this.pending;
                // If the children wrote no text, one placeholder char is inserted so the span
                // covers at least one character.
                if (start == end) {
                    builder.a((char) 65532);
                }
                // The image counts as inside a link only when its direct parent is a link node.
                boolean inLink = image.a instanceof z4.n_2;
                configuration.e.getClass();
                H4.j_2 destinationProp = R4.i_2.a;
                String destination = image.f;
                H0.j_2 props = (H0.j_2) this.context;
                destinationProp.b(props, destination);
                R4.i_2.b.b(props, inLink);
                // The third property is set to null explicitly, so a value left by an earlier node
                // in the shared properties does not reach this span.
                R4.i_2.c.b(props, null);
                H4.n_2.d(builder, spanFactory.a(configuration, props), start, builder.b.length());
                return;
            }
        }
    }

    public void renderChildren(z4.q_2 node) {
        z4.q_2 next;
        // The next sibling is read before the child is visited, so the loop does not rely on
        // child.e after the child has been rendered.
        for (z4.q_2 child = node.b; child != null; child = next) {
            next = child.e;
            child.a(this);
        }
    }

    /**
     * Wraps everything written since start in the span built for the node's class. When no factory
     * is registered the text is left unstyled. The factory reads the shared properties that the
     * caller filled just before.
     */
    public void appendSpan(z4.q_2 node, int start) {
        Class<?> nodeClass = node.getClass();
        H4.d_2 configuration = (H4.d_2) this.target;
        J4.a_2 spanFactory = configuration.i.t(nodeClass);
        if (spanFactory != null) {
            Object spans = spanFactory.a(configuration, (H0.j_2) this.context);
            H4.n_2 builder = (H4.n_2) this.pending;
            H4.n_2.d(builder, spans, start, builder.b.length());
        }
    }

    public Object getAllDownloads(SuspendLambda continuation) {
        // Takes no bound arguments. The callable of kind 0 turns the rows into the result, and a
        // fresh CancellationSignal is passed each call.
        b0.s_2 query = b0.s_2.g("SELECT * FROM downloads", 0);
        return V0.g_2.B((AppDatabase_Impl) this.target, new CancellationSignal(), new DownloadQueryCallable(this, query, 0), continuation);
    }

    /**
     * Inside an existing transaction context, the block runs on that transaction's dispatcher.
     * Otherwise it is submitted to the database's transaction executor, and the caller suspends on
     * a cancellable continuation until the executor finishes.
     */
    public Object insertEntity(DownloadEntity downloadEntity, N2.d_2 continuation) {
        DaoTransactionFunction daoTransactionFunction = new DaoTransactionFunction(this, downloadEntity);
        AppDatabase_Impl appDatabase;
        b0.r_2 transactionBlock = new b0.r_2(appDatabase = (AppDatabase_Impl) this.target, daoTransactionFunction, null);
        b0.v_2 transactionElement = (b0.v_2) continuation.f().d(b0.v_2.d);
        N2.f_2 transactionDispatcher;
        if (transactionElement != null) {
            transactionDispatcher = transactionElement.b;
        } else {
            transactionDispatcher = null;
        }
        if (transactionDispatcher != null) {
            return d3.u_2.q(transactionDispatcher, transactionBlock, continuation);
        }
        N2.i_2 coroutineContext = continuation.f();
        d3.g_2 cancellable = new d3.g_2(T0.a_2.v(continuation), 1);
        cancellable.u();
        try {
            b0.w_2 transactionExecutor = appDatabase.c;
            // An executor never set raises the uninitialized-property error instead of falling
            // back to another thread.
            if (transactionExecutor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                throw null;
            }
            transactionExecutor.execute(new b0.q_2(coroutineContext, cancellable, appDatabase, transactionBlock));
        } catch (RejectedExecutionException rejected) {
            // When the executor refuses the task, the continuation is given an
            // IllegalStateException that carries the rejection as its cause.
            cancellable.q(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", rejected));
        }
        return cancellable.t();
    }

    public Object getDownloadByUrl(String fileUrl, N2.d_2 continuation) {
        b0.s_2 query = b0.s_2.g("SELECT * FROM downloads WHERE fileUrl = ? LIMIT 1", 1);
        // A null URL is bound as SQL NULL. Since "fileUrl = NULL" is never true in SQL, that query
        // returns no row.
        if (fileUrl == null) {
            query.p(1);
        } else {
            query.q(fileUrl, 1);
        }
        return V0.g_2.B((AppDatabase_Impl) this.target, new CancellationSignal(), new DownloadQueryCallable(this, query, 1), continuation);
    }

    /**
     * Moves ready calls into the running deque under the lock, then hands them to the executor
     * outside it, so callbacks and thread start-up never run while the dispatcher is locked.
     */
    public void promoteAndExecute() {
        ArrayList executableCalls = new ArrayList<>();
        synchronized (this) {
            Iterator iterator = ((ArrayDeque) this.context).iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "readyAsyncCalls.iterator()");
            while (iterator.hasNext()) {
                n3.e call = (n3.e) iterator.next();
                // Stops promoting once 64 calls are running. For example, with 63 running and 3
                // ready, only the first eligible call is moved.
                if (((ArrayDeque) this.pending).size() >= 64) {
                    break;
                }
                // A call whose counter is already 5 or more stays in the ready deque at its place
                // and is tried again on a later pass.
                if (call.b.get() >= 5) {
                    continue;
                }
                iterator.remove();
                // The counter is raised in the same locked step as the move, so later calls
                // sharing it see the new value within this pass.
                call.b.incrementAndGet();
                executableCalls.add(call);
                ((ArrayDeque) this.pending).add(call);
            }
            runningCallsCount();
        }
        int size = executableCalls.size();
        for (int index = 0; index < size; index++) {
            n3.e call = (n3.e) executableCalls.get(index);
            ExecutorService executorService = getExecutorService();
            call.getClass();
            n3.h_2 realCall = call.d;
            DownloadDispatcher dispatcher = realCall.o.b;
            try {
                try {
                    ((ThreadPoolExecutor) executorService).execute(call);
                    continue;
                } catch (RejectedExecutionException rejected) {
                    // A rejected call is failed with an InterruptedIOException carrying the
                    // rejection as its cause. Its callback c.a is told, and then it is removed
                    // from the running deque.
                    InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                    interruptedIOException.initCause(rejected);
                    realCall.j(interruptedIOException);
                    call.c.a(realCall, interruptedIOException);
                }
            } catch (Throwable failure) {
                // Any other failure still removes the call and lowers its counter before
                // rethrowing, so the running count does not stay inflated.
                realCall.o.b.finishCall(call);
                throw failure;
            }
            realCall.o.b.finishCall(call);
        }
    }

    /**
     * Counts the deques in pending and running, but not the ready calls.
     */
    public synchronized int runningCallsCount() {
        return ((ArrayDeque) this.pending).size() + ((ArrayDeque) this.running).size();
    }

    public synchronized ExecutorService getExecutorService() {
        // Built lazily on first use: no core threads, no thread limit, and a 60-second idle
        // timeout. The SynchronousQueue holds no tasks, so each task goes to an idle thread or a
        // new one. Threads are named from Util.okHttpName.
        if (((ThreadPoolExecutor) this.target) == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
            String name = Util.okHttpName + " Dispatcher";
            Intrinsics.checkNotNullParameter(name, "name");
            ThreadFactory threadFactory = Util.threadFactory(name, false);
            this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
        }
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.target;
        Intrinsics.checkNotNull(executor);
        return executor;
    }

    /**
     * A call missing from the deque raises AssertionError, so finishing the same call twice fails.
     * The promotion pass runs after the lock is released so the freed slot can be filled.
     */
    public void finish(ArrayDeque calls, Object call) {
        synchronized (this) {
            if (!calls.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        promoteAndExecute();
    }

    public void finishCall(n3.e call) {
        // The counter is lowered before the removal triggers promotion, so waiting calls that
        // share it can be picked up in that same pass.
        call.b.decrementAndGet();
        finish((ArrayDeque) this.pending, call);
    }

}
