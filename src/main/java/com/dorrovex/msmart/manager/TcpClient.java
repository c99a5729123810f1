/*
 * Keeps one shared Netty TCP connection to a server and holds packets back until login succeeds.
 * init() starts a HandlerThread whose Handler runs all socket work through messageCallback;
 * connect() stores host and port and posts the connect message, and every reconnect and write is
 * also posted to that thread. The listener added in init() keeps the connected and loggedIn flags,
 * sends a LoginPacket on each new connection and drains pendingQueue through send() once login
 * succeeds. send() puts a packet into pendingQueue or hands it to the handler thread, depending on
 * those two flags.
 */
package com.dorrovex.msmart.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.lib.common.util.NetworkUtils;
import com.dorrovex.msmart.app.MyApplication;
import com.dorrovex.msmart.protocol.decoder.PacketFrameDecoder;
import com.dorrovex.msmart.codec.PacketEncoder;
import com.dorrovex.msmart.handler.HeartbeatHandler;
import com.dorrovex.msmart.handler.MicroClientHandler;
import com.dorrovex.msmart.packet.LoginPacket;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.SpUtil;
import com.dorrovex.msmart.util.ToastUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;

public class TcpClient implements ClientCallbacks {
    public static final String TAG = TcpClient.class.getSimpleName();
    /**
     * Created lazily by getInstance() and never replaced afterwards.
     */
    private static TcpClient instance;
    private Bootstrap bootstrap;
    private MicroClientHandler clientHandler;
    private Context mContext;
    private ChannelFuture connectFuture;
    /**
     * Written on handlerThread by connect and reconnect, and read from closeChannel() on any
     * caller thread, hence volatile.
     */
    private volatile Channel channel;
    private String host = "203.0.113.10";
    private int port = 15879;
    private HandlerThread handlerThread = null;
    private Handler handler = null;
    /**
     * Both flags are written by the listener callbacks and read by send() on the caller's thread.
     */
    private volatile boolean loggedIn = false;
    private volatile boolean connected = false;
    /**
     * Holds packets that could not be written yet; it is drained only when onLogin reports
     * success.
     */
    private LinkedBlockingQueue<Packet> pendingQueue = new LinkedBlockingQueue<>();
    /**
     * All socket work runs on handlerThread, so the blocking sync() calls stall only that thread
     * and never the caller. Messages are handled one at a time: 256 builds the bootstrap, 257
     * connects, 258 reconnects for send() and 259 writes one packet.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 256:
                    // A new event loop group is made each time message 256 runs, which init()
                    // posts once.
                    final NioEventLoopGroup group = new NioEventLoopGroup();
                    bootstrap = new Bootstrap();
                    bootstrap.channel(NioSocketChannel.class);
                    bootstrap.group(group);
                    // The initializer runs for each new channel, so every reconnect gets the same
                    // pipeline order: frame decoder, encoder, heartbeat, then the shared
                    // clientHandler.
                    bootstrap.handler(new ChannelInitializer() {
                        @Override
                        protected void initChannel(Channel ch) throws Exception {
                            initPipeline((SocketChannel) ch);
                        }

                        protected void initPipeline(SocketChannel ch) {
                            ChannelPipeline pipeline = ch.pipeline();
                            pipeline.addLast(new PacketFrameDecoder(1024, 4, 2, 4, 0, false));
                            pipeline.addLast(new PacketEncoder());
                            pipeline.addLast(new HeartbeatHandler());
                            pipeline.addLast(clientHandler);
                        }
                    });
                    break;
                case 257:
                    // Returns without scheduling a retry, so the next attempt must come from
                    // another connect() or reconnect().
                    if (!NetworkUtils.isConnected()) {
                        DebugLog.errorTag("zl", "1.当前网络未连接重连 " + System.currentTimeMillis());
                        ToastUtil.showToast("当前网络未连接");
                        return true;
                    }
                    // An active channel skips the attempt, so extra 257 messages queued by
                    // repeated connect() or reconnect() calls do nothing.
                    if (channel == null || !channel.isActive()) {
                        try {
                            if (TextUtils.isEmpty(host) || port == 0) {
                                throw new Exception("Netty host | port is invalid");
                            }
                            // sync() blocks handlerThread until the connect finishes and rethrows
                            // a failed connect, which the catch below turns into another attempt.
                            connectFuture = bootstrap.connect(new InetSocketAddress(host, port));
                            channel = connectFuture.sync().channel();
                        } catch (Exception e) {
                            DebugLog.errorTag(TAG, "2.连接发生异常重连" + System.currentTimeMillis());
                            e.printStackTrace();
                            // reconnect() posts 257 again with no delay, so failed attempts repeat
                            // one after another until one succeeds or the network check above
                            // stops them.
                            reconnect();
                        }

                    }
                    break;
                case 258:
                    // send() 的重连在这里执行：channel 只在 handlerThread 上关闭、置空
                    reconnect();
                    break;
                case 259:
                    // The key must match the one send() uses when building the Bundle.
                    Packet packet = (Packet) msg.getData().get("action_send_msg");
                    try {
                        // isOpen() rather than isActive() is checked here, so an open channel that
                        // is not yet connected still gets the write.
                        if (channel == null || !channel.isOpen()) {
                            throw new Exception("channel is null | closed");
                        }
                        // Blocks handlerThread until the write completes; a failed write is
                        // rethrown and handled in the catch.
                        channel.writeAndFlush(packet).sync();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        try {
                            // The failed packet waits in pendingQueue and is sent again by the
                            // onLogin drain after the next successful login.
                            pendingQueue.put(packet);
                            reconnect();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        DebugLog.errorTag(TAG, "3.发送消息异常重连" + System.currentTimeMillis());
                    }
            }
            return true;
        }
    };

    /**
     * 构造方法私有化
     */
    private TcpClient() {
    }

    /**
     * Synchronized so concurrent first callers cannot create two instances.
     */
    public static synchronized TcpClient getInstance() {
        if (instance == null) {
            instance = new TcpClient();
        }
        return instance;
    }

    /**
     * Must run before send() or addListener() can do anything; connect() calls it itself when
     * handler is still null.
     */
    public void init(Context context) {
        this.mContext = context;
        this.handlerThread = new HandlerThread(TcpClient.class.getName());
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper(), this.messageCallback);
        this.clientHandler = new MicroClientHandler();
        // This listener keeps the connected and loggedIn flags in step with what clientHandler
        // reports.
        this.clientHandler.addListener(new NoOpListener() {
            @Override
            public void onConnected(boolean isConnected) {
                super.onConnected(isConnected);
                connected = isConnected;
                if (isConnected) {
                    //发送登录包
                    getInstance().send(new LoginPacket());
                    DebugLog.error("连接转发成功");
                } else {
                    DebugLog.error("连接转发失败");
                }
            }

            @Override
            public void onLogin(boolean success, Packet packet) {
                super.onLogin(success, packet);
                // A failed login leaves connected as it was, so later packets are queued by the
                // not-logged-in branch of send().
                loggedIn = success;
                if (success) {
                    // 登录成功即已连接：旧连接的断开通知可能晚于新连接到达，否则下面的循环会一直把包放回队列
                    connected = true;
                    DebugLog.error("登录转发成功");
                    // With both flags now true, each send() posts a write message; a packet that
                    // fails again returns to the queue for the next login.
                    while (pendingQueue.size() > 0) {
                        try {
                            send(pendingQueue.take());
                            DebugLog.error("发送缓冲数据");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    DebugLog.error("登录转发失败");
                }

            }


        });
        // The Looper handles messages in order, so this bootstrap setup finishes before any 257
        // posted afterwards.
        this.handler.sendEmptyMessage(256);
    }

    /**
     * Both branches post 257; the first one only initializes beforehand, so the bootstrap message
     * is queued ahead of the connect.
     */
    public void connect(String host, int port) {
        this.host = host;
        this.port = port;
        if (this.handler == null) {
            this.init(MyApplication.getContext());
            this.handler.sendEmptyMessage(257);
        } else {
            this.handler.sendEmptyMessage(257);
        }
    }

    /**
     * Before init() has created clientHandler, the listener is not registered and the call only
     * logs.
     */
    public void addListener(Listener listener) {
        if (clientHandler != null) {
            clientHandler.addListener(listener);
            DebugLog.errorTag(TAG, "mibeeClientHandler not null");
        } else {
            DebugLog.errorTag(TAG, "mibeeClientHandler == null...");
        }
    }

    public void removeListener(Listener listener) {
        if (clientHandler != null) {
            clientHandler.removeListener(listener);
        }
    }

    /**
     * Closing and nulling the channel first makes the 257 check in messageCallback see no active
     * channel, so it dials again.
     */
    private synchronized void reconnect() {
        if (instance != null) {
            if (channel != null) {
                channel.disconnect();
                channel.close();
                // closeFuture() only returns the future and does not wait for the close.
                channel.closeFuture();
                channel = null;
            }

            // A delay of zero puts the message on the queue right away, just like
            // sendEmptyMessage.
            this.handler.sendEmptyMessageDelayed(257, 0L);
        }
    }

    public void send(Packet packet) {
        // Packets whose body cmd is 0 skip both checks and are always posted for writing.
        if (packet.getBody().getCmd() != 0) {
            try {
                if (!connected) {
                    // Not connected: the packet is held and message 258 asks handlerThread to
                    // reconnect.
                    pendingQueue.put(packet);
                    handler.sendEmptyMessage(258);
                    return;
                } else if (!loggedIn) {
                    // Connected but not logged in: the packet is held until onLogin drains the
                    // queue, without a reconnect.
                    pendingQueue.put(packet);
                    return;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The packet travels to handlerThread inside a Bundle, serialized under the key that case
        // 259 reads.
        Message msg = new Message();
        Bundle data = new Bundle();
        msg.what = 259;
        data.putSerializable("action_send_msg", packet);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Runs on the caller's thread and leaves the connected and loggedIn flags to be changed by
     * listener callbacks.
     */
    public void closeChannel() {
        if (channel != null) {
            channel.closeFuture();
            channel.close();
            channel = null;
        }
    }

    /**
     * This uses the host and port stored in the settings (relay_host, relay_port), or those of the
     * last connect() (the field defaults if connect() never ran).
     */
    public void connectWithStoredAddress() {
        getInstance().connect(SpUtil.getValue("relay_host", this.host), (Integer) SpUtil.readValue("relay_port", this.port));
    }


    /**
     * Only the channel is closed; handler, handlerThread and bootstrap stay, so a later connect()
     * reuses them.
     */
    public void destroy() {
        getInstance().closeChannel();
    }


}
