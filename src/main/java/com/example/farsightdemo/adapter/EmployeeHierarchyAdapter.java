/*
 * Shows each entry of the parser's ListEmployeeHierarchy as a row inflated from
 * employee_hierarchy, with name, employee code, department and designation in four text views. The
 * parser is kept by reference, and its list is read on every count and bind, so the adapter shows
 * whatever the list holds at that moment. The nested Child, Parent and Category classes are not
 * used by the binding path.
 */
package com.example.farsightdemo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.farsightdemo.R;
import com.example.farsightdemo.responseparser.EmployeeHierarchyResponseParser;

import java.util.ArrayList;
import java.util.List;

public class EmployeeHierarchyAdapter extends RecyclerView.Adapter<EmployeeHierarchyAdapter.ItemViewHolder>{
    Context	context;
    EmployeeHierarchyResponseParser mEmployeeHierarchyResponseParser;
    public int i,n,n5,n7,n8;
    public String sn1,sn2;
    public EmployeeHierarchyAdapter(Context context, EmployeeHierarchyResponseParser mEmployeeHierarchyResponseParser) {
        this.mEmployeeHierarchyResponseParser=mEmployeeHierarchyResponseParser;
        this.context=context;
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView memployee_hierarchy_name,memployee_hierarchy_employeecode,memployee_hierarchy_department,memployee_hierarchy_designation;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            memployee_hierarchy_name=(TextView)itemView.findViewById(R.id.employee_hierarchy_name);
            memployee_hierarchy_employeecode=(TextView)itemView.findViewById(R.id.employee_hierarchy_employeecode);
            memployee_hierarchy_department=(TextView)itemView.findViewById(R.id.employee_hierarchy_department);
            memployee_hierarchy_designation=(TextView)itemView.findViewById(R.id.employee_hierarchy_designation);
        }
    }
    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position)
    {
        // Each of these four calls loads "verdana.ttf" from the assets again, so every bind reads
        // the font four times.
        itemViewHolder.memployee_hierarchy_name.setTypeface( Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.memployee_hierarchy_employeecode.setTypeface( Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.memployee_hierarchy_department.setTypeface( Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        itemViewHolder.memployee_hierarchy_designation.setTypeface( Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        // The position is always below getItemCount(), so get(position) stays in range as long as
        // the list has not shrunk since the count was taken.
        itemViewHolder.memployee_hierarchy_name.setText(mEmployeeHierarchyResponseParser.ListEmployeeHierarchy.get(position).Name);
        itemViewHolder.memployee_hierarchy_employeecode.setText(mEmployeeHierarchyResponseParser.ListEmployeeHierarchy.get(position).EmployeeCode);
        itemViewHolder.memployee_hierarchy_department.setText(mEmployeeHierarchyResponseParser.ListEmployeeHierarchy.get(position).Department);
        itemViewHolder.memployee_hierarchy_designation.setText(mEmployeeHierarchyResponseParser.ListEmployeeHierarchy.get(position).Designation);

    }
    @Override
    public EmployeeHierarchyAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType)
    {
        View view = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.employee_hierarchy, viewGroup, false);
        ItemViewHolder itemViewHolder= new ItemViewHolder(view);
        return itemViewHolder;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls onBindViewHolder and the
        // get(position) calls above are not reached.
        return (mEmployeeHierarchyResponseParser.ListEmployeeHierarchy != null ? mEmployeeHierarchyResponseParser.ListEmployeeHierarchy.size() : 0);
    }
    /**
     * Child is an inner class, so creating one needs an adapter instance, as in adapter.new
     * Child("x"). Its toString returns the name, so printing or concatenating a Child gives just
     * that text.
     */
    public class Child
    {
        public String name ;
        public Child(String name) {
            this.name = name;
        }
        public String toString()
        {
            return name ;
        }
    }
    public class Parent
    {
        public String   name ;
        /**
         * The list is created on construction, so addChild never meets null. getChildren hands out
         * this same list, so changes made through it change the Parent.
         */
        public List<Child> children = new ArrayList<Child>();
        public Parent(String name) {
            this.name   = name ;
        }
        public void addChild(Child c) {
            children.add(c);
        }
        public List<Child> getChildren() {
            return children ;
        }
    }
    /**
     * Category has no constructor and no accessors, so its fields keep 0 and null unless this
     * adapter sets them directly.
     */
    public class Category {
        private int id;
        private String name;
        private Category parent;
    }
}
