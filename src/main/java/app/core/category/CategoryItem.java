package app.core.category;

import guangdiangtong.mshouyji.serializable.tingshulist;

/**
 * 历史记录条目，字段见tingshulist。
 */
public class CategoryItem extends tingshulist {
}
