/*
 * Generates 64-bit ids that grow with time by packing the milliseconds since START_TIMESTAMP into
 * the high bits, followed by a 5-bit datacenter id, a 5-bit worker id and a 12-bit counter within
 * the millisecond. nextId is synchronized, so one instance hands out at most 4096 ids per
 * millisecond across all threads and spins into the next millisecond when the counter wraps. If
 * the clock falls behind the last used timestamp, nextId throws rather than risk a repeated id.
 * getInstance returns one shared worker with datacenter 1 and worker 2, created when
 * InstanceHolder is first loaded.
 */
package app.netty.connect;

import java.util.concurrent.atomic.AtomicLong;

public class SnowflakeIdWorker {
    /**
     * 开始时间截 这里是 2016-01-01 00:00:00 (UTC)
     */
    private final static long START_TIMESTAMP = 1451606400000L;

    /**
     * 时间戳所占的位数
     */
    private final static long TIMESTAMP_ID_BITS = 41L;

    /**
     * 机器id所占的位数
     */
    private final static long WORKER_ID_BITS = 5l;

    /**
     * 数据中心id所占的位数
     */
    private final static long DATACENTER_ID_BITS = 5l;

    /**
     * 序列位数
     */
    private final static long SEQUENCE_ID_BITS = 12l;

    /**
     * 支持的最大机器id，结果是31
     */
    private final static long MAX_WORKER_ID = -1l ^ (-1l << WORKER_ID_BITS);

    /**
     * 支持的最大数据中心id，结果是31
     */
    private final static long MAX_DATACENTER_ID = -1l ^ (-1l << DATACENTER_ID_BITS);

    /**
     * 机器ID向左移12位
     */
    private final static long WORKER_ID_SHIFT = SEQUENCE_ID_BITS;

    /**
     * 数据标识id部分向左移17位
     */
    private final static long DATACENTER_ID_SHIFT = SEQUENCE_ID_BITS + WORKER_ID_BITS;

    /**
     * 时间戳向左移22位
     */
    private final static long TIMESTAMP_ID_SHIFT = DATACENTER_ID_BITS + WORKER_ID_BITS + SEQUENCE_ID_BITS;

    /**
     * 生成序列的掩码，这里为4095
     */
    private final static long SEQUENCE_MASK = -1l ^ (-1l << SEQUENCE_ID_BITS);

    /**
     * 业务机器ID
     */
    public final long workerId;

    /**
     * 数据中心ID
     */
    public final long datacenterId;

    /**
     * 毫秒内序列
     */
    public long sequence = 0L;

    /**
     * 上次生成ID的时间截
     */
    public long lastTimestamp = -1L;

    /**
     * 等待下一毫秒的次数
     */
    public final AtomicLong waitCount = new AtomicLong(0);

    /**
     * 构造函数
     *
     * @param datacenterId
     *            数据中心ID (0~31)
     * @param workerId
     *            工作ID (0~31)
     */
    public SnowflakeIdWorker(long datacenterId, long workerId) {
        // Both ids must fit their 5-bit fields, 0 to 31; a larger value would spill into the
        // neighbouring field after shifting.
        if (datacenterId > MAX_DATACENTER_ID || datacenterId < 0) {
            throw new IllegalArgumentException(String.format("datacenter Id can't be greater than %d or less than 0", MAX_DATACENTER_ID));
        }
        if (workerId > MAX_WORKER_ID || workerId < 0) {
            throw new IllegalArgumentException(String.format("worker Id can't be greater than %d or less than 0", MAX_WORKER_ID));
        }
        this.datacenterId = datacenterId;
        this.workerId = workerId;
    }

    /**
     * 获得下一个ID (该方法是线程安全的)
     *
     * @return SnowflakeId
     */
    public synchronized long nextId() {

        long timestamp = currentTimeMillis();
        //时间截比上次的要小
        if (timestamp < lastTimestamp) {
            throw new IllegalStateException(String.format("Clock moved backwards. Refusing to generate id for %d milliseconds", lastTimestamp - timestamp));
        }

        if (lastTimestamp == timestamp) {
            //同一毫秒
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // The mask wraps 4095 + 1 to 0, which means 4096 ids were already issued this
            // millisecond, so generation waits for a later one.
            if (sequence == 0) {
                timestamp = tilNextMillis(timestamp);
            }
        } else {
            //不同毫秒内
            sequence = 0;
        }

        // Recorded after any wait, so the next call compares against the millisecond that was
        // actually used.
        lastTimestamp = timestamp;

        // With datacenter 1 and worker 2 the middle bits are (1 << 17) | (2 << 12) = 139264; 1000
        // ms after the epoch with sequence 0 the id is (1000 << 22) | 139264 = 4194443264. Ids
        // stay positive while the delta fits in 41 bits.
        return ((timestamp - START_TIMESTAMP) << TIMESTAMP_ID_SHIFT) | (datacenterId << DATACENTER_ID_SHIFT) | (workerId << WORKER_ID_SHIFT) | sequence;
    }

    /**
     * Busy-waits while still holding nextId's lock until the clock passes lastTimestamp; waitCount
     * grows once per wait, not once per loop pass.
     */
    public long tilNextMillis(long timestamp) {
        waitCount.incrementAndGet();
        while (timestamp <= lastTimestamp) {
            timestamp = currentTimeMillis();
        }
        return timestamp;
    }

    // returns currentTimeMillis
    public long currentTimeMillis() {
        // nextId and tilNextMillis read time only through this method, so overriding it changes
        // the clock that both use.
        return System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Reports the fixed bit layout and this worker's ids, not the current sequence or
        // timestamp.
        return "Snowflake Settings [timestampBits=" + TIMESTAMP_ID_BITS + ", datacenterIdBits="
                + DATACENTER_ID_BITS + ", workerIdBits=" + WORKER_ID_BITS + ", sequenceBits="
                + SEQUENCE_ID_BITS + ", epoch=" + START_TIMESTAMP + ", datacenterId=" + datacenterId
                + ", workerId=" + workerId + "]";
    }

    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized on the first getInstance call, which the
         * JVM does once and under its own class-initialization lock.
         */
        public static final SnowflakeIdWorker INSTANCE = new SnowflakeIdWorker(1, 2);

        public static SnowflakeIdWorker getInstance() {
            return INSTANCE;
        }
    }

    public static SnowflakeIdWorker getInstance() {
        return InstanceHolder.getInstance();
    }
}
