package landatia;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.util.Arrays;

/**
   Um arquivo eh considerado um conjunto de caracteres, presentes em bytes.<br>
   Esta classe manipula esses caracteres para obter em palavras ou numeros.<br>

   A classe tambem possui um armazenador dos ultimos caracteres lidos.
   Ira retomar os passos em caso de uma leitura equivocada.
   <p>
**/

public class M2CArquivo {

   int limite = 20;
   /**
    * A circular history of the last 20 characters read, used by retrair to push characters back.
    */
   int ultimosLidos[] = new int[limite];
   int atual;

   PushbackInputStream pin;

   public M2CArquivo(String nomeArquivo) throws IOException{
      setArquivo(nomeArquivo);
   }

/**
        Abre o arquivo indicado e carrega ele para leitura.
        @param nome caminho do arquivo
        @exception IOException Se o arquivo não existir
    **/

   public void setArquivo(String nome)  throws IOException{
      File arquivo = new File(nome);

      Arrays.fill(ultimosLidos, 0);
      atual = 0;

      if(!arquivo.exists()){
         throw new IOException("M2CArquivo inexistente.");
      }

      FileInputStream in = new FileInputStream(nome);
      BufferedInputStream bin = new BufferedInputStream(in);
      // The pushback capacity matches limite, so at most 20 characters can be returned to the
      // stream.
      pin = new PushbackInputStream(bin, limite);
   }

   public void fecharArquivo(){
      try{
         pin.close();
      }catch(Exception e){
      }
   }

   // leitura basica
   public char getChar()  throws IOException{
      int c;

      // pega caracter do buffer de leitura
      c = pin.read();

      // se for o começo de um comentario, pule ate o final da linha
      if(c==';'){
         int caracter;
         while( ((caracter=pin.read())!='\n') && (caracter!= -1)){
         }
         // the newline ending the comment still separates the words around it
         if(caracter=='\n') pin.unread(caracter);
         // Recursion means consecutive comment lines each add one stack frame.
         return getChar();
      }

      // se leu o final do arquivo, lança exceção
      if(c==-1) {
         throw new IOException("Fim de arquivo");
      }

      // atualiza buffer
      if(atual==limite){
         // When the history is full, the oldest entry is dropped by shifting the others left.
         for(int i=0; i<limite-1; i++){
            ultimosLidos[i] = ultimosLidos[i+1];
         }
         atual--;
      }
      ultimosLidos[atual] = c;
      atual++;

      return (char)c;
   }

   public String getString()   throws IOException{
      String palavra = "";
      char letra;

      consumir();

      // pegar todos os caracteres que pertencem a uma palavra (non-delimiter char).
      // partes divisoras de palavras eh um espaço, quebra de linha, ou alguns outros símbolos
      try{
      while(Character.isJavaIdentifierPart(letra = getChar())){
         palavra = palavra.concat(String.valueOf(letra));
      }

      // devolve um caracter, que representará o proximo delimitador no arquivo
      retrair();
      // o fim do arquivo tambem termina a palavra
      }catch(IOException fimDeArquivo){
      }

      return palavra;
   }

   public float getFloat()   throws IOException{
      String numero = "";
      char digito;
      consumir();

      // obter caracteres representando numero, incluindo possiveis valores logo apos a virgula
      try{
      while(Character.isDigit(digito = getChar()) || digito == '.' || digito == '-' || digito == '+'){
         numero = numero.concat(String.valueOf(digito));
      }

      retrair();
      // o fim do arquivo tambem termina o numero
      }catch(IOException fimDeArquivo){
      }

      // converte a string numérica em float e retorna.
      return Float.valueOf(numero).floatValue();
   }

   public int getInt()   throws IOException{
      String numero = "";
      char digito;

      consumir();

      // procurar um numero e parar quando achar algo diferente
      try{
      while(Character.isDigit(digito = getChar()) || digito == '-' || digito == '+'){
         numero = numero.concat(String.valueOf(digito));
      }

      retrair();
      // o fim do arquivo tambem termina o numero
      }catch(IOException fimDeArquivo){
      }

      // convertendo e retornando a string para numerico
      return Integer.valueOf(numero).intValue();
   }

   public char getDelimitador()   throws IOException{
      consumir();
      return getChar();
   }

   public void consumir()  throws IOException{
      char caracter;

      // espaços em branco sao descartados
      while(((caracter=getChar())==' ')
         || (caracter=='\n')
         || (caracter=='\r')
         || (caracter=='\t')){
      }

      retrair();
   }

   // devolve um caractere
   public void retrair()  throws IOException{
      // Only characters still in the history can be returned; with an empty history the call does
      // nothing.
      if(atual!=0){
         atual--;
         pin.unread(ultimosLidos[atual]);
         ultimosLidos[atual] = 0;
      }
   }

}
