package app.browse.model;

/**
 * 作文，字段见app.core.news.NewsItem。
 */
public class NewsItem extends app.core.news.NewsItem {
}
