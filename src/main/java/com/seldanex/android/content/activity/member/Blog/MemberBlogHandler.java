package com.seldanex.android.content.activity.member.Blog;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.content.module.Blog;

import java.util.ArrayList;

/**
 * Holds the member's latest blog shown on the profile, as the list MemberBlogRecyclerView draws.
 */
public class MemberBlogHandler {

    /**
     * Holds at most one blog; setBlog replaces any previous one, and a null blog empties it.
     */
    private ArrayList<Blog> blogDatas;

    private AppCompatActivity activity;

    public MemberBlogHandler(AppCompatActivity activity) {
        blogDatas = new ArrayList<>();
        this.activity = activity;
    }

    public void setBlog(Blog blog) {
        blogDatas.clear();
        if (blog != null) {
            blogDatas.add(blog);
        }
    }

    public Blog getBlog() {
        if (blogDatas.size() > 0)
            return blogDatas.get(0);
        else
            return null;
    }

    /**
     * Returns the held list itself, so a view given it shows later changes after a reload.
     */
    public ArrayList<Blog> getBlogDatas() {
        return blogDatas;
    }
}
