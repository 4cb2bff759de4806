package interpretador;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
	* Filtro de arquivos por extensão para os diálogos de arquivo; as pastas são sempre aceitas.
*/

public class JFiltroArquivo extends FileFilter {
	private String extensao;
	private String descricao;

	public JFiltroArquivo( String extensao, String descricao ) {
		this.extensao = extensao;
		this.descricao = descricao;
	}
	public boolean accept( File f ) {
		// Folders are accepted so the chooser can browse into them. The match is case-sensitive
		// and needs the dot, so "car" accepts "a.car" but not "a.CAR" or "acar".
		return f.isDirectory() || f.getName().endsWith( "." + extensao );
	}
	public String getDescription() {
		return descricao;
	}

}
