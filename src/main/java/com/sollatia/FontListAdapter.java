/*
 * Supplies grid cells for a list of Font items. Each cell shows the item's label and an image
 * loaded with Glide. The image height is set to a quarter of the screen width after a 10 dp margin
 * on each side is taken off. Until setData is called the count is 0.
 */
package com.sollatia;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class FontListAdapter extends BaseAdapter {
    private Context context;
    private List<Font> fontList;
    private int space;
    private int wordHeight;

    public FontListAdapter(Context context) {
        this.context = context;
        computeImageHeight();
    }

    void computeImageHeight(){
        int screenWidth = DimenUtils.getScreenWidth(context);
        space = DimenUtils.dp2px(context, 10);
        // For a 1080 px screen at density 3, space is 30 px and the height is (1080 - 60) / 4 =
        // 255 px.
        wordHeight = (screenWidth - space * 2) / 4;
    }
    public void setData(List<Font> data) {
        this.fontList = data;
    }

    @Override
    public int getCount() {
        return fontList != null ? fontList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return fontList != null ? fontList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Newly inflated cells keep their views in a ViewHolder tag, so recycled cells skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
            holder = new ViewHolder();
            holder.iv_Word = convertView.findViewById(R.id.iv_word);
            holder.tvPinYin = convertView.findViewById(R.id.tv_pinyin);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Font font = (Font) getItem(position);
        holder.tvPinYin.setText(font.getPinyin());
        // A recycled cell gets a new load, which replaces the image of the row it showed before.
        Glide.with(context).load(font.getImgUrl()).into(holder.iv_Word);


        // Recomputed for every cell, so the height follows the current screen width, for example
        // after a rotation.
        int screenWidth = DimenUtils.getScreenWidth(context);
        space = DimenUtils.dp2px(context, 10);
        wordHeight = (screenWidth - space * 2) / 4;
        {
            Log.d("FontListAdapter", String.valueOf(wordHeight));
            // The cast needs the image's parent in item_font to be a LinearLayout.
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) holder.iv_Word.getLayoutParams();
            imageParams.height = wordHeight;
            holder.iv_Word.setLayoutParams(imageParams);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_Word;
        TextView tvPinYin;
    }
}
