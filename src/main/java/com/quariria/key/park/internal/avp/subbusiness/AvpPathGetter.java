/*
 * Decodes a path-matching frame into AvpPathInfo entries. The first 30 bytes hold ten 3-byte path
 * records, and bytes 30 and 31 form a little-endian bit mask that gives each kept path its GPS
 * match flag. Results are appended to the shared avpPaths list, which keeps entries from earlier
 * calls and is returned unchanged for null or short input.
 */
package com.quariria.key.park.internal.avp.subbusiness;

import com.quariria.key.park.internal.avp.subbusiness.bean.AvpPathInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AvpPathGetter {

    public final CopyOnWriteArrayList<AvpPathInfo> avpPaths = new CopyOnWriteArrayList<>();

    public List<AvpPathInfo> get(byte[] matBytes) {
        if (matBytes == null || matBytes.length < 32) {
            return avpPaths;
        }
        final byte[] pathBytes = new byte[30];
        final byte[] parkSpaceMat = new byte[2];
        System.arraycopy(matBytes, 0, pathBytes, 0, 30);

        int index = 0;
        while (index < 30) {
            final byte[] newPathData = new byte[3];
            System.arraycopy(pathBytes, index, newPathData, 0, 3);
            final AvpPathInfo pathInfo = new AvpPathInfo();
            final int id = newPathData[0] & 0x0f;
            pathInfo.setPathId(id);
            // This is an arithmetic shift of a signed byte, and the mask below keeps only the high
            // nibble; for example, 0xA3 gives id 3 and depress 10.
            final int temp = newPathData[0] >> 4;
            final int status = (temp & 0x0f);
            pathInfo.setDepress(status);

            final int pathType = newPathData[1] & 0x03;
            pathInfo.setParkingType(pathType);

            final int lotType = (newPathData[1] >> 2) & 0x03;
            pathInfo.setLotType(lotType);

            final int parkSpaceStatus = (newPathData[1] >> 4) & 0x03;
            pathInfo.setStatus(parkSpaceStatus);

            final int parkSpaceSource = (newPathData[1] >> 6) & 0x03;
            pathInfo.setSource(parkSpaceSource);

            final int length = newPathData[2] & 0xff;
            pathInfo.setLength(length);

            if (pathInfo.getPathId() > 0) {
                avpPaths.add(pathInfo);
            }
            index += 3;
        }
        System.arraycopy(matBytes, 30, parkSpaceMat, 0, 2);
        final short parkSpaceMatGpsStatus = (short) (((parkSpaceMat[1] & 0xff) << 8) | (parkSpaceMat[0] & 0xff));
        for (int i = 0; i < avpPaths.size(); i++) {
            // Bit i goes to list entry i; because id-0 records are skipped and earlier entries
            // stay, bits follow list order rather than record slots.
            avpPaths.get(i).setMatGps(parkSpaceMatGpsStatus >> i & 0x01);
        }
        return avpPaths;
    }

}
