/*
 * Starts a periodic heartbeat once a successful login reply arrives and stops it when the channel
 * fails or closes. The check and the scheduling happen on inbound reads, and every message is
 * passed on unchanged to the next inbound handler.
 */
package com.dorrovex.msmart.handler;

import com.dorrovex.msmart.packet.HeartbeatPacket;
import com.dorrovex.msmart.packet.Packet;
import com.dorrovex.msmart.util.DebugLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.concurrent.ScheduledFuture;

import java.util.concurrent.TimeUnit;

/**
 * 心跳处理类
 */
public class HeartbeatHandler extends SimpleChannelInboundHandler {

    /**
     * Holds the schedule created on login; volatile so the latest assignment is seen by whichever
     * thread cancels it.
     */
    private volatile ScheduledFuture<?> heartbeatFuture;
    boolean running = true;

    public HeartbeatHandler() {
        super();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
        handleLoginReply(ctx, (Packet) msg);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        if (heartbeatFuture != null) {
            heartbeatFuture.cancel(true);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // 连接断开后停止这个连接的心跳
        if (heartbeatFuture != null) {
            heartbeatFuture.cancel(true);
        }
        super.channelInactive(ctx);
    }

    protected void handleLoginReply(ChannelHandlerContext ctx, Packet msg) {
        // This is the same condition MicroClientHandler treats as a login success: command 0x0000
        // with first data byte 0x00. The task runs on the channel's event loop, first immediately
        // and then every 30 * 1000 = 30,000 ms.
        if (msg.getBody().getCmd() == 0x0000 && msg.getBody().getData()[0] == 0x00) {
            heartbeatFuture = ctx.executor().scheduleAtFixedRate(new HeartbeatTask(ctx), 0, 30 * 1000, TimeUnit.MILLISECONDS);
        }
        ctx.fireChannelRead(msg);
    }

    private class HeartbeatTask implements Runnable {

        private final ChannelHandlerContext ctx;

        public HeartbeatTask(final ChannelHandlerContext ctx) {
            this.ctx = ctx;
        }

        @Override
        public void run() {
            DebugLog.errorTag("zl", "msmart heart send...");
            // Writing through ctx starts the outbound path at this handler, so the encoder must
            // sit between it and the pipeline head.
            ctx.writeAndFlush(new HeartbeatPacket());
        }
    }
}
