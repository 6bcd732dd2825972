package veldaren.wintab.grid;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;

/** A row of a grid: a section with the rows under it, or a contract. */
public class TreeNode {

    private final String text;
    private final Article article;
    private final List<TreeNode> children = new ArrayList<TreeNode>();

    /** A section, titled by the text. */
    public TreeNode(String text) {
        this(text, null);
    }

    /** A contract's row. */
    public TreeNode(String text, Article article) {
        this.text = text;
        this.article = article;
    }

    public String getText() {
        return text;
    }

    /** The contract of the row; null for a section. */
    public Article getArticle() {
        return article;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void add(TreeNode child) {
        children.add(child);
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** The nodes under this one, depth first, as a grid shows them. */
    public List<TreeNode> rows() {
        List<TreeNode> rows = new ArrayList<TreeNode>();
        for (TreeNode child : children) {
            rows.add(child);
            rows.addAll(child.rows());
        }
        return rows;
    }
}
