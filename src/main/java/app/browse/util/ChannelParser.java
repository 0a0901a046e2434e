/*
 * Reads a UTF-8 asset file line by line into ChannelInfo objects, splitting each line at its first
 * comma into a name and an image address.
 */
package app.browse.util;

import app.browse.ui.ChannelInfo;
import guangdiangtong.mshouyji.ApplicationController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取assets里的年级文件：一行一个年级，"名称,图片地址"。
 */
public class ChannelParser {

    /** 从第startLine行（从1数起）读到文件末尾 */
    public List<ChannelInfo> parse(String file, int startLine) {
        List<ChannelInfo> list = new ArrayList<ChannelInfo>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    ApplicationController.getInstance().getAssets().open(file), "UTF-8"));
            String line;
            int lineNo = 0;
            while ((line = reader.readLine()) != null) {
                lineNo++;
                // A startLine of 1 or less keeps every line; a startLine of 3 skips the first two.
                if (lineNo < startLine) {
                    continue;
                }
                // Limit 2 keeps later commas in the address: "一年级,a,b" gives the name "一年级" and
                // the address "a,b". A line with no comma gets an empty address.
                String[] parts = line.split(",", 2);
                list.add(new ChannelInfo(parts[0].trim(), parts.length > 1 ? parts[1].trim() : ""));
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException the list holds whatever lines were read before it, possibly none.
        return list;
    }
}
