/*
 * Turns connection events and decoded packets into listener callbacks that run on the Android main
 * thread. The Netty lifecycle methods and dispatchPacket map each case to an integer event code.
 * notifyListeners then posts one task per registered listener, and that task calls the matching
 * callback. Error replies also show a toast for known error codes. The handler is marked sharable,
 * so one instance and its listener list can serve several channel pipelines.
 */
package com.dorrovex.msmart.handler;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorrovex.msmart.manager.ClientCallbacks.Listener;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.codec2.ByteUtils;
import com.dorrovex.msmart.codec2.MessageCodec;
import com.dorrovex.msmart.util.DebugLog;
import com.dorrovex.msmart.util.ToastUtil;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息接收处理类
 */
@ChannelHandler.Sharable
public class MicroClientHandler extends SimpleChannelInboundHandler {
    /**
     * Copy-on-write list: notifyListeners iterates a snapshot, so a listener added or removed
     * during a dispatch does not disturb it and takes effect from the next event.
     */
    private List<Listener> listeners = new CopyOnWriteArrayList<>();

    public MicroClientHandler() {
        super();
    }


    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
        dispatchPacket(ctx, (Packet) msg);
    }

    public void removeListener(Listener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void addListener(Listener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    /**
     * 客户端连接成功时调用
     *
     * @param ctx ctx
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        Log.e("TCPMicroClientHandler", "channelActive");
        // Event 1 carries no packet; listeners receive only onConnected(true).
        notifyListeners(1, null);
    }


    /**
     * 服务器传来的消息
     *
     * @param ctx ctx
     * @param msg msg
     */
    protected void dispatchPacket(ChannelHandlerContext ctx, Packet msg) {
        Log.e("TCPMicroClientHandler", "channelRead0");
        Log.i("TCPMicroClientHandler", "channelRead0 接受到的数据 " + MessageCodec.toLowerHex(msg.getBytes()));

        char cmd = msg.getBody().getCmd();
        switch (cmd) {
            case 0x0000:
                Log.i("tcp", "channelRead0 登陆中转服务器成功");
                // Login result byte: 0x00 gives event 3 (onLogin true), 0x01 gives event 6
                // (onTimeout), and any other value gives event 4 (onLogin false). The reply is
                // assumed to carry at least one data byte.
                byte loginCode = msg.getBody().getData()[0];
                if (loginCode == 0x00) {
                    notifyListeners(3, msg);
                } else if (loginCode == 0x01) {
                    DebugLog.error("0x01 重复登陆或断线重登录");
                    notifyListeners(6, msg);
                } else {
                    notifyListeners(4, msg);
                }
                break;
            case 0x0001:
                notifyListeners(6, msg);
                break;
            case 0x0004: // 错误
                // The error code is the data decoded as a char by ByteUtils.bytesToChar. Code
                // 0x0003 and any value above 0x0007 show no toast, but every error reply still
                // reaches listeners as event 5 through onReceive.
                char errorCode = ByteUtils.bytesToChar(msg.getBody().getData());
                switch (errorCode) {
                    case 0x0000:
                        ToastUtil.showToast("未定义");
                        break;
                    case 0x0001:
                        ToastUtil.showToast("协议版本不对");
                        break;
                    case 0x0002:
                        ToastUtil.showToast("CRC校验错误");
                        break;
                    case 0x0003:
                        break;
                    case 0x0004:
                        ToastUtil.showToast("Cmd命令不支持");
                        break;
                    case 0x0005:
                        ToastUtil.showToast("登录包校验文错误");
                        break;
                    case 0x0006:
                        ToastUtil.showToast("Src地址非法");
                        break;
                    case 0x0007:
                        ToastUtil.showToast("RTC的RW值不对");
                        break;
                }
                notifyListeners(5, msg);
                break;
            default:
                // Ordinary packets become event 0 and are split by rw in notifyListeners.
                notifyListeners(0, msg);
        }
    }


    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
        Log.i("TCPMicroClientHandler", "channelReadComplete");
    }


    /**
     * 出错时调用
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // super forwards the exception to the next handler. Closing the channel then triggers
        // channelInactive, which reports event 2 to listeners.
        super.exceptionCaught(ctx, cause);
        ctx.close();
        cause.printStackTrace();
    }

    /**
     * 断线时回调
     **/
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        // Event 2 carries no packet; listeners receive only onConnected(false).
        notifyListeners(2, null);
    }


    /**
     * 在主线程通知监听者：1 连接，2 断开，3 登录成功，4 登录失败，5 错误回复，6 重复登录，其他为数据包
     */
    private void notifyListeners(int event, Packet packet) {
        // Each listener gets its own posted Runnable, so callbacks run on the main thread after
        // this method returns, never on the event loop. Null entries are skipped.
        for (final Listener listener : listeners) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (event == 1) {
                            listener.onConnected(true);
                        } else if (event == 2) {
                            listener.onConnected(false);
                        } else if (event == 3) {
                            listener.onLogin(true, packet);
                        } else if (event == 4) {
                            listener.onLogin(false, packet);
                        } else if (event == 5) {
                            listener.onReceive(packet);
                        } else if (event == 6) {
                            listener.onTimeout(packet);
                        } else {
                            // Event 0 dereferences packet; the packet-less events 1 and 2 never
                            // reach this branch. rw 0x80 calls onPacket, 0x81 calls onResult, any
                            // other value calls neither, and onSend follows in every case.
                            char cmd = packet.getBody().getCmd();
                            byte[] data = packet.getBody().getData();
                            if (packet.getBody().getRw() == (byte) 0x80) {
                                listener.onPacket(cmd, data, packet);
                            } else if (packet.getBody().getRw() == (byte) 0x81) {
                                listener.onResult(cmd, data, packet);
                            }
                            listener.onSend(packet);
                        }
                    }
                });
            }
        }
    }

}
