package app.browse.model;

import guangdiangtong.mshouyji.serializable.tingshulist;

/**
 * 分类条目，字段见tingshulist。
 */
public class CategoryItem extends tingshulist {
}
