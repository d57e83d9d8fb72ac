/*
 * Shows a generic list as drop-down rows, either as plain text or, in multi-choice mode, as check
 * boxes whose states live in a parallel Boolean list. getCount rebuilds that list, all unchecked,
 * whenever its size differs from the item count. Each row carries its own OnCheckChange listener,
 * and its position is reset on every bind, so a toggle writes to the item the row currently shows.
 * Items are rendered as CharSequence when they are one, otherwise through toString.
 */
package fj.scan.hlive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.APP;

import java.util.ArrayList;
import java.util.List;

public class SimpleDropDownAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {

	private List<T> tList;
	private boolean multiChoice;
	/**
	 * Created only in multi-choice mode and null otherwise; getCheckedList returns this same list,
	 * with one entry per item once getCount has run.
	 */
	private ArrayList<Boolean> checkedList;

	/**
	 * 最后一个参数是否需要多选
	 */
	public SimpleDropDownAdapter(List<T> tList, boolean multiChoice) {
		this.tList = tList;
		this.multiChoice = multiChoice;
		if (multiChoice) {
			checkedList = new ArrayList<Boolean>();
		}
	}

	public List<Boolean> getCheckedList() {
		return checkedList;
	}

	@Override
	public int getCount() {
		int count = tList == null ? 0 : tList.size();

		// The sizes differ after the list grows or shrinks, and then all earlier choices are
		// dropped; going from 3 to 4 items resets all four flags to false.
		if (multiChoice && checkedList.size() != count) {
			checkedList.clear();
			for (int i = 0; i < count; i++) {
				checkedList.add(false);
			}
		}
		return count;
	}

	@Override
	public T getItem(int position) {
		return tList.get(position);
	}

	public int getPosition(T t) {
		return tList.indexOf(t);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		OnCheckChange onCheckChange;
		if (view == null) {
			view = APP.mInflater.inflate(R.layout.item_drop_down_item, null);
			holder = new ViewHolder();
			onCheckChange = new OnCheckChange();
			holder.title = (TextView) view.findViewById(R.id.item_tv_text1);
			holder.checkBox = (CheckBox) view.findViewById(R.id.item_ck_checkbox1);
			view.setTag(holder);
			// The listener is stored under the check box's id as a second tag, so a recycled row
			// gets the same listener object back.
			view.setTag(holder.checkBox.getId(), onCheckChange);
		} else {
			holder = (ViewHolder) view.getTag();
			onCheckChange = (OnCheckChange) view.getTag(holder.checkBox.getId());
		}

		T t = getItem(position);
		if (multiChoice) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.title.setVisibility(View.GONE);
			onCheckChange.setPosition(position);
			holder.checkBox.setOnCheckedChangeListener(onCheckChange);
			// A recycled row shows this item's flag, not the one it was bound to before.
			holder.checkBox.setChecked(checkedList.get(position));
			if (t instanceof CharSequence) {
				holder.checkBox.setText((CharSequence) t);
			} else {
				holder.checkBox.setText(t.toString());
			}
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.title.setVisibility(View.VISIBLE);
			if (t instanceof CharSequence) {
				holder.title.setText((CharSequence) t);
			} else {
				holder.title.setText(t.toString());
			}
		}

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	private class ViewHolder {
		TextView title;
		CheckBox checkBox;
	}

	private class OnCheckChange implements CompoundButton.OnCheckedChangeListener {
		int position;

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			checkedList.set(position, isChecked);
		}
	}

}
